package example;

/** The root type of the sub-model shared/address.gx. */
public class Address {
  /**
   * These defaults give the marshalled address its text without any setup.
   */
  public String street = "1 High Street";
  public String city = "Leeds";
}
