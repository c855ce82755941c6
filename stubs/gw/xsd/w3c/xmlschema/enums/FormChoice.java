// Stand-in for the outside XML framework: the XSD formChoice values.
package gw.xsd.w3c.xmlschema.enums;

public enum FormChoice {
  /**
   * Only qualified here; XSD formChoice also allows unqualified.
   */
  Qualified("qualified");

  private final String _value;

  FormChoice(String value) {
    _value = value;
  }

  public String getValue() {
    return _value;
  }
}
