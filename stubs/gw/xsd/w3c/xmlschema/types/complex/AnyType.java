// Stand-in for the outside XML framework: the XSD anyType, base of complex type instances.
package gw.xsd.w3c.xmlschema.types.complex;

import gw.internal.xml.XmlTypeInstanceState;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.xml.XmlTypeInstance;

public class AnyType extends XmlTypeInstance {
  protected AnyType(int uniqueId, XmlTypeInstanceTypeDataImpl typeData) {
    super(uniqueId, typeData);
  }

  protected AnyType(int uniqueId, XmlTypeInstanceState state) {
    super(uniqueId, state);
  }
}
