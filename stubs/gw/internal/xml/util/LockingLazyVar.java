// Stand-in for the outside XML framework: a value computed once, on first get(), under a lock.
package gw.internal.xml.util;

import java.util.function.Supplier;

public class LockingLazyVar<T> {
  private volatile boolean _initialized;
  private T _value;

  protected T init() {
    throw new UnsupportedOperationException("init() must be overridden");
  }

  public T get() {
    if (!_initialized) {
      synchronized (this) {
        if (!_initialized) {
          _value = init();
          _initialized = true;
        }
      }
    }
    return _value;
  }

  public static <T> LockingLazyVar<T> make(Supplier<T> supplier) {
    return new LockingLazyVar<T>() {
      @Override
      protected T init() {
        return supplier.get();
      }
    };
  }
}
