// Stand-in for the outside XML framework: type data read from a schema, named as its Java class is.
package gw.internal.xml;

import gw.xml.TypeRef;

public abstract class XmlTypeDataImpl {
  private final SchemaIndex _schemaIndex;
  private final String _name;

  protected XmlTypeDataImpl(SchemaIndex schemaIndex, String name) {
    _schemaIndex = schemaIndex;
    _name = name;
  }

  public SchemaIndex getSchemaIndex() {
    return _schemaIndex;
  }

  public String getName() {
    return _name;
  }

  /**
   * The class of this type data's name where one exists, else the fallback.
   */
  public Class<?> getJavaClass(Class<?> fallback) {
    TypeRef typeRef = TypeRef.getByName(_name);
    return typeRef.exists() ? typeRef.getJavaClass() : fallback;
  }
}
