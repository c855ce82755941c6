// Stand-in for the outside XML framework: reads and writes the values of one Java type as lexical text.
package gw.internal.xml.simplevaluefactory;

import gw.xml.TypeRef;
import gw.xml.XmlException;
import gw.xml.XmlSimpleValue;

import java.util.function.Function;

import javax.xml.namespace.QName;

public class XmlSimpleValueFactory {
  private final Class<?> _valueType;
  private final Function<String, Object> _parser;

  public XmlSimpleValueFactory(Class<?> valueType, Function<String, Object> parser) {
    _valueType = valueType;
    _parser = parser;
  }

  public TypeRef getValueType() {
    return TypeRef.getByJavaClass(_valueType);
  }

  public Object parse(String lexical) {
    try {
      return _parser.apply(_valueType == String.class ? lexical : lexical.trim());
    } catch (RuntimeException e) {
      throw new XmlException(e, "Xml.InvalidValue", lexical, _valueType.getName());
    }
  }

  protected String print(Object value) {
    if (value instanceof QName) {
      QName qname = (QName) value;
      return qname.getPrefix().isEmpty() ? qname.getLocalPart() : qname.getPrefix() + ":" + qname.getLocalPart();
    }
    return String.valueOf(value);
  }

  /**
   * A value of the factory's type, or its lexical form as a String.
   */
  public XmlSimpleValue makeSimpleValue(Object value) {
    if (!_valueType.isInstance(value)) {
      if (!(value instanceof String)) {
        throw new XmlException(null, "Xml.WrongValueType", value, _valueType.getName());
      }
      value = parse((String) value);
    }
    return new XmlSimpleValue(value, print(value));
  }
}
