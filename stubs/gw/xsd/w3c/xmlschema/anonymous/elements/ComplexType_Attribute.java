// Stand-in for the outside XML framework: the XSD attribute element inside a complexType.
package gw.xsd.w3c.xmlschema.anonymous.elements;

import gw.xsd.w3c.xmlschema.XsdElement;

public class ComplexType_Attribute extends XsdElement {
  public ComplexType_Attribute() {
    super("attribute");
  }
}
