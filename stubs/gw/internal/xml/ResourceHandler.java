// Stand-in for the outside XML framework: turns a module's resource file into a module resource. The
// handlers are found with java.util.ServiceLoader; this base class handles no file.
package gw.internal.xml;

import gw.internal.xml.module.Resource;
import gw.internal.xml.module.XmlModule;

import java.io.IOException;
import java.net.URISyntaxException;

public class ResourceHandler {
  public Resource processResource(String relativePath, BinaryDataProvider binaryDataProvider, String packageName, XmlModule xmlModule) throws URISyntaxException, IOException {
    return null;
  }
}
