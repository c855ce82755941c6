// Stand-in for the outside XML framework: collects generated source text.
package gw.internal.xml.codegen.deprecated;

public class CodegenWriter {
  private final StringBuilder _sb = new StringBuilder();

  public void println() {
    _sb.append('\n');
  }

  public void println(String line) {
    _sb.append(line).append('\n');
  }

  public CodegenWriter append(String text) {
    _sb.append(text);
    return this;
  }

  public CodegenWriter appendln() {
    _sb.append('\n');
    return this;
  }

  public CodegenWriter appendln(String text) {
    _sb.append(text).append('\n');
    return this;
  }

  public CodegenWriter appendClassRef(Class<?> cls) {
    _sb.append(cls.getCanonicalName());
    return this;
  }

  public String buildResult() {
    return _sb.toString();
  }
}
