// Stand-in for the outside XML framework: the XSD import element.
package gw.xsd.w3c.xmlschema;

public class Import extends XsdElement {
  public Import() {
    super("import");
  }

  public void setNamespace(String namespace) {
    set("namespace", namespace);
  }

  public void setSchemaLocation(String schemaLocation) {
    set("schemaLocation", schemaLocation);
  }
}
