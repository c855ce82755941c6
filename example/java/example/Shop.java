package example;

import java.util.List;

/** The example's object graph: a shop with its products and address. */
public class Shop {
  public String name = "Corner Shop";
  public boolean open = true;
  /**
   * Two fixed products give the marshalled shop a repeated entry without any setup.
   */
  public List<Product> products = List.of(new Product("Tea", 3), new Product("Cake", 5));
  public Address address = new Address();

  public static class Product {
    public final String title;
    public final int price;

    Product(String title, int price) {
      this.title = title;
      this.price = price;
    }
  }
}
