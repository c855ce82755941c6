// Stand-in for the outside XML framework: the bytes of a resource.
package gw.internal.xml;

import java.io.IOException;

public interface BinaryDataProvider {
  byte[] getBytes() throws IOException;
}
