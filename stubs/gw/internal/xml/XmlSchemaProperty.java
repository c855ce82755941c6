// Stand-in for the outside XML framework: a property of a type instance.
package gw.internal.xml;

import gw.xml.TypeRef;
import gw.xml.XmlTypeInstance;

public abstract class XmlSchemaProperty {
  public abstract TypeRef getPropertyType();

  public abstract Object getValue(XmlTypeInstance typeInstance);

  public abstract void setValue(XmlTypeInstance typeInstance, Object value);
}
