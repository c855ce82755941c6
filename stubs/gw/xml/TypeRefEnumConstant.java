// Stand-in for the outside XML framework: one constant of a Java enum.
package gw.xml;

public class TypeRefEnumConstant {
  private final String _name;

  TypeRefEnumConstant(String name) {
    _name = name;
  }

  public String name() {
    return _name;
  }
}
