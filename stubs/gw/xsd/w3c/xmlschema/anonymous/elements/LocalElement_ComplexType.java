// Stand-in for the outside XML framework: the XSD complexType element inside an element.
package gw.xsd.w3c.xmlschema.anonymous.elements;

import gw.xsd.w3c.xmlschema.XsdElement;
import gw.xsd.w3c.xmlschema.types.complex.ComplexType;

public class LocalElement_ComplexType extends XsdElement {
  public LocalElement_ComplexType() {
    super("complexType", new ComplexType());
  }

  @Override
  public ComplexType get$TypeInstance() {
    return super.get$TypeInstance().cast(ComplexType.class);
  }
}
