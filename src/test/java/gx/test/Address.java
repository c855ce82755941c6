package gx.test;

/** The root type of the sub-model common/address.gx. */
public class Address {
  /**
   * Non-null defaults give the sub-model values to marshal.
   */
  public String street = "Main St";
  public String city = "Springfield";
}
