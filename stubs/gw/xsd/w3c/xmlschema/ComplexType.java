// Stand-in for the outside XML framework: the XSD complexType element (named, top level).
package gw.xsd.w3c.xmlschema;

public class ComplexType extends XsdElement {
  public ComplexType() {
    super("complexType", new gw.xsd.w3c.xmlschema.types.complex.ComplexType());
  }

  public void setSequence(Sequence sequence) {
    addChild(sequence);
  }

  @Override
  public gw.xsd.w3c.xmlschema.types.complex.ComplexType get$TypeInstance() {
    return super.get$TypeInstance().cast(gw.xsd.w3c.xmlschema.types.complex.ComplexType.class);
  }
}
