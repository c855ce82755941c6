// Stand-in for the outside XML framework: a schema resource of a module, with its schema index.
package gw.internal.xml.module;

import gw.internal.xml.SchemaIndex;
import gw.internal.xml.SchemaSource;

import java.net.URI;

public class SchemaResource extends Resource {
  private final SchemaIndex _schemaIndex;
  private final SchemaSource _schemaSource;

  public SchemaResource(SchemaIndex schemaIndex, SchemaSource schemaSource, URI relativeUri) {
    super(relativeUri);
    _schemaIndex = schemaIndex;
    _schemaSource = schemaSource;
  }

  public SchemaIndex getSchemaIndex() {
    return _schemaIndex;
  }

  public SchemaSource getSchemaSource() {
    return _schemaSource;
  }
}
