// Stand-in for the outside XML framework: values of a Java enum, written as their schema value or name.
package gw.internal.xml.simplevaluefactory;

import gw.xml.IXmlSchemaEnumValue;

public class EnumSimpleValueFactory extends XmlSimpleValueFactory {
  public EnumSimpleValueFactory(Class<? extends Enum<?>> enumClass) {
    super(enumClass, lexical -> {
      for (Enum<?> constant : enumClass.getEnumConstants()) {
        if (lexicalOf(constant).equals(lexical)) {
          return constant;
        }
      }
      throw new IllegalArgumentException(lexical);
    });
  }

  private static String lexicalOf(Object constant) {
    return constant instanceof IXmlSchemaEnumValue ? ((IXmlSchemaEnumValue) constant).getStringValue() : ((Enum<?>) constant).name();
  }

  @Override
  protected String print(Object value) {
    return lexicalOf(value);
  }
}
