// Stand-in for the outside XML framework: the XSD element element inside a sequence.
package gw.xsd.w3c.xmlschema.anonymous.elements;

import gw.xml.XmlElement;
import gw.xsd.w3c.xmlschema.XsdElement;

import java.math.BigInteger;

public class ExplicitGroup_Element extends XsdElement {
  public ExplicitGroup_Element() {
    super("element");
  }

  public void setMinOccurs(BigInteger minOccurs) {
    set("minOccurs", minOccurs);
  }

  public void setMaxOccurs(String maxOccurs) {
    set("maxOccurs", maxOccurs);
  }

  public LocalElement_ComplexType getComplexType() {
    for (XmlElement child : get$TypeInstance().get$State().getChildren()) {
      if (child instanceof LocalElement_ComplexType) {
        return (LocalElement_ComplexType) child;
      }
    }
    return null;
  }
}
