// Stand-in for the outside XML framework: where a schema index reads its schemas: built XmlElements, or
// the bytes of an XSD file when getSchemas() is null.
package gw.internal.xml;

import gw.xml.XmlElement;

import java.nio.file.Path;
import java.util.List;

public interface SchemaSource {
  List<XmlElement> getSchemas();

  List<XmlElement> getSchemasForExternalUse();

  XmlElement getBlueprintSchema();

  Path getFilePath();

  byte[] getBytes();
}
