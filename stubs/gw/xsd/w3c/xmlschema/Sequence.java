// Stand-in for the outside XML framework: the XSD sequence element.
package gw.xsd.w3c.xmlschema;

public class Sequence extends XsdElement {
  public Sequence() {
    super("sequence");
  }

}
