// Stand-in for the outside XML framework: Java naming checks for code generation.
package gw.internal.xml.codegen;

import javax.lang.model.SourceVersion;

public class CodegenUtil {
  public static boolean isJavaKeyword(String word) {
    return SourceVersion.isKeyword(word);
  }
}
