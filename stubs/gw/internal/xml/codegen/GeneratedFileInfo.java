// Stand-in for the outside XML framework: one file made by code generation, with its path relative to the output folder.
package gw.internal.xml.codegen;

public class GeneratedFileInfo {
  public enum Type { SOURCE, CLASS }

  private final byte[] _bytes;
  private final String _path;
  private final Type _type;

  public GeneratedFileInfo(byte[] bytes, String path, Type type) {
    _bytes = bytes;
    _path = path;
    _type = type;
  }

  public byte[] getBytes() {
    return _bytes;
  }

  public String getPath() {
    return _path;
  }

  public Type getType() {
    return _type;
  }
}
