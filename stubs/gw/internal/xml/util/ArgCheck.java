// Stand-in for the outside XML framework: argument checks called from generated code.
package gw.internal.xml.util;

public class ArgCheck {
  public static void notNull(Object value, String name) {
    if (value == null) {
      throw new IllegalArgumentException(name + " cannot be null");
    }
  }
}
