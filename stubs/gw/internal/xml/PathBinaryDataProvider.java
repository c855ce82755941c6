// Stand-in for the outside XML framework: the bytes of a resource file.
package gw.internal.xml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class PathBinaryDataProvider implements BinaryDataProvider {
  private final Path _path;

  public PathBinaryDataProvider(Path path) {
    _path = path;
  }

  public Path getPath() {
    return _path;
  }

  @Override
  public byte[] getBytes() throws IOException {
    return Files.readAllBytes(_path);
  }
}
