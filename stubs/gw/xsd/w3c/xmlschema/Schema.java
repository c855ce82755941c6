// Stand-in for the outside XML framework: the XSD schema element.
package gw.xsd.w3c.xmlschema;

import gw.xsd.w3c.xmlschema.enums.FormChoice;
public class Schema extends XsdElement {
  public Schema() {
    super("schema");
  }

  public void setTargetNamespace(String targetNamespace) {
    set("targetNamespace", targetNamespace);
  }

  public void setElementFormDefault(FormChoice formDefault) {
    set("elementFormDefault", formDefault.getValue());
  }
}
