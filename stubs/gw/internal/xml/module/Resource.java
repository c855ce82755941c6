// Stand-in for the outside XML framework: a resource of a module.
package gw.internal.xml.module;

import java.net.URI;

public class Resource {
  private final URI _relativeUri;

  public Resource(URI relativeUri) {
    _relativeUri = relativeUri;
  }

  public URI getRelativeUri() {
    return _relativeUri;
  }
}
