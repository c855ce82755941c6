// Stand-in for the outside XML framework: what code generation knows of Java types.
package gw.internal.xml.codegen;

import gw.internal.xml.XmlSchemaTypeToJavaTypeMappings;

public class CodegenContext {
  /**
   * Whether a Java type was mapped to an XSD type beside the built-in mappings.
   */
  public static boolean isAdditionalMappedType(String javaTypeName) {
    return XmlSchemaTypeToJavaTypeMappings.isAddedJavaType(javaTypeName);
  }
}
