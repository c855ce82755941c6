// Stand-in for the outside XML framework: the content of an XSD complexType element.
package gw.xsd.w3c.xmlschema.types.complex;

import gw.internal.xml.XmlTypeInstanceState;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;

public class ComplexType extends AnyType {
  public ComplexType() {
    super(0, (XmlTypeInstanceTypeDataImpl) null);
  }

  private ComplexType(XmlTypeInstanceState state) {
    super(0, state);
  }
}
