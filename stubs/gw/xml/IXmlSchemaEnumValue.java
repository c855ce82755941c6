// Stand-in for the outside XML framework: a Java enum constant standing for a schema enumeration value.
package gw.xml;

public interface IXmlSchemaEnumValue {
  String getStringValue();
}
