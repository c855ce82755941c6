/*
 * Turns a resource whose path ends in .gx into a schema resource by building an index over its
 * data. The index is source-generating when the module asks for XML sources and a plain GxIndex
 * otherwise. Any other path yields null, leaving it to other handlers.
 */
package gw.internal.xml.gx;

import gw.internal.xml.BinaryDataProvider;
import gw.internal.xml.ResourceHandler;
import gw.internal.xml.module.Resource;
import gw.internal.xml.module.XmlModule;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class GxResourceHandler extends ResourceHandler {

  public Resource processResource(final String relativePath, final BinaryDataProvider binaryDataProvider, final String packageName, final XmlModule xmlModule) throws URISyntaxException, IOException {
    if (relativePath.endsWith(".gx")) {
      if (xmlModule.generateXmlSources()) {
        // new URI throws URISyntaxException for a path that is not a valid URI, and the exception
        // passes to the caller.
        SourceCodeGeneratingGxIndex schemaIndex = new SourceCodeGeneratingGxIndex(packageName, xmlModule, binaryDataProvider, new URI(relativePath));
        return schemaIndex.getSchemaResource();
      }
      else {
        GxIndex schemaIndex = new GxIndex(packageName, xmlModule, binaryDataProvider, new URI(relativePath));
        return schemaIndex.getSchemaResource();
      }
    }
    return null;
  }

}
