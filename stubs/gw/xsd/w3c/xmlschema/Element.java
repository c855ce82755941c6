// Stand-in for the outside XML framework: the XSD element element.
package gw.xsd.w3c.xmlschema;

public class Element extends XsdElement {
  public Element() {
    super("element");
  }

}
