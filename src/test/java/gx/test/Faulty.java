package gx.test;

import java.util.List;

/** The root type of errors.gx: each field can make one marshalling error happen. */
public class Faulty {
  public boolean fail;
  /**
   * Declared as Object so a test can assign a value of any type.
   */
  public Object list = List.of();
  public Object value = 1;

  /**
   * A getter that throws when fail is set.
   */
  public String getBroken() {
    if (fail) {
      throw new IllegalStateException("boom");
    }
    return "ok";
  }
}
