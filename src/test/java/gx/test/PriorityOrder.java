package gx.test;

/** An Order subtype that the model's (gx-test-PriorityOrder) branch selects. */
public class PriorityOrder extends Order {
  /**
   * A getter-only property that is always 9.
   */
  public int getPriority() {
    return 9;
  }
}
