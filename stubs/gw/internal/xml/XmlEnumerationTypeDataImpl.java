// Stand-in for the outside XML framework: the enumeration of a named simple type, as its Java enum.
package gw.internal.xml;

import gw.xml.IXmlSchemaEnumValue;
import gw.xml.XmlSimpleValue;

public class XmlEnumerationTypeDataImpl extends XmlTypeDataImpl {
  private final XmlTypeInstanceTypeDataImpl _simpleType;

  public XmlEnumerationTypeDataImpl(SchemaIndex schemaIndex, String name, XmlTypeInstanceTypeDataImpl simpleType) {
    super(schemaIndex, name);
    _simpleType = simpleType;
  }

  public Object cg_forValue(String value) {
    return _simpleType.parseValue(value).getValue();
  }

  public XmlSimpleValue getEnumSimpleValue(IXmlSchemaEnumValue value) {
    return new XmlSimpleValue(value.getStringValue(), value.getStringValue());
  }
}
