// Stand-in for the outside XML framework: splits dotted class names.
package gw.internal.xml.util;

public class ClassUtil {
  public static String getNameNoPackage(String className) {
    return className.substring(className.lastIndexOf('.') + 1);
  }

  public static String getPackage(String className) {
    int idx = className.lastIndexOf('.');
    return idx < 0 ? "" : className.substring(0, idx);
  }
}
