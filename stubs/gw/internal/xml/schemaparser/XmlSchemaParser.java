// Stand-in for the outside XML framework: the schema attribute that overrides an element's Java value type.
package gw.internal.xml.schemaparser;

import javax.xml.namespace.QName;

public class XmlSchemaParser {
  public static final QName GW_TYPE_OVERRIDE_ATTRIBUTE = new QName("http://vendor.example/xsd", "type", "gw");
}
