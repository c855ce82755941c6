// Stand-in for the outside XML framework: the common lines of generated Java source and enhancement source.
package gw.internal.xml.codegen.deprecated;

public class DeprecatedCodegenUtil {
  public static void addCommonClassAnnotations(CodegenWriter out) {
    out.println("@javax.annotation.Generated(\"gw.xml.codegen.XmlCodeGenerator\")");
  }

  public static void addBackwardsCompatibilityReference(CodegenWriter out, String replacement) {
    out.println("  // kept for backwards compatibility; see " + replacement);
  }

  public static void addVerifiedApi(CodegenWriter out) {
    out.println("  // verified API");
  }
}
