// Stand-in for the outside XML framework: a typed simple value with its lexical form; a QName value is
// written with the prefix in scope where it is written.
package gw.xml;

public class XmlSimpleValue {
  private final Object _value;
  private final String _lexical;

  public XmlSimpleValue(Object value, String lexical) {
    _value = value;
    _lexical = lexical;
  }

  public Object getValue() {
    return _value;
  }

  public String getStringValue() {
    return _lexical;
  }
}
