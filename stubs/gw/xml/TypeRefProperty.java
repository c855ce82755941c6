// Stand-in for the outside XML framework: a readable property of a Java type.
package gw.xml;

public class TypeRefProperty {
  public interface Reader {
    Object read(Object owner) throws ReflectiveOperationException;
  }

  private final String _name;
  private final Reader _reader;

  TypeRefProperty(String name, Reader reader) {
    _name = name;
    _reader = reader;
  }

  public String getName() {
    return _name;
  }

  /**
   * Reads the property; what the getter throws is thrown as it is.
   */
  public Object getValue(Object owner) {
    try {
      return _reader.read(owner);
    } catch (java.lang.reflect.InvocationTargetException e) {
      throw gw.internal.xml.util.ExceptionUtil.forceThrow(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
