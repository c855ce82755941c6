// Stand-in for the outside XML framework: rethrows any throwable, checked ones included, without wrapping.
package gw.internal.xml.util;

public class ExceptionUtil {
  public static RuntimeException forceThrow(Throwable t) {
    throw ExceptionUtil.<RuntimeException>sneakyThrow(t);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
