// Stand-in for the outside XML framework: a comma-separated list of arguments or parameters for generated source.
package gw.internal.xml.codegen.deprecated;

import java.util.ArrayList;
import java.util.List;

public class ArgumentList {
  private final List<String> _items = new ArrayList<>();

  public ArgumentList add(String item) {
    _items.add(item);
    return this;
  }

  @Override
  public String toString() {
    return String.join(", ", _items);
  }
}
