/*
 * A mutable bean whose public fields cover the shapes a model has to marshal: strings, an int, an
 * enum, a null field, a nested object, primitive and nested arrays, an array typed as Object, an
 * Iterable and a sub-model type.
 */
package gx.test;

import java.util.List;

/** The object graph that the test models marshal. */
public class Order {
  public enum Status { OPEN, CLOSED }

  public static class Customer {
    public String name;
  }

  public static class Item {
    public String sku;

    public Item(String sku) {
      this.sku = sku;
    }
  }

  public String id = "o-1";
  public int count = 2;
  public Status status = Status.OPEN;
  public String note;
  public Customer customer = new Customer();
  public int[] scores = {1, 2};
  public Object tags = new String[]{"a", "b"};
  public int[][] matrix = {{1}, {2, 3}};
  public Iterable<Item> items = List.of(new Item("s1"));
  public Address address = new Address();
  public gw.xml.xsd.ArrayAction lastAction;
}
