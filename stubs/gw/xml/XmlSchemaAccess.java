// Stand-in for the outside XML framework: the lazy access to one schema package of a module.
package gw.xml;

import gw.internal.xml.SchemaIndex;
import gw.internal.xml.module.XmlModule;

public class XmlSchemaAccess<T> {
  private final String _moduleName;

  /**
   * Each type names its own schema package when it is looked up, so only the module is kept.
   */
  public XmlSchemaAccess(String moduleName, String schemaPackage) {
    _moduleName = moduleName;
  }

  public SchemaIndex getSchemaIndex(String schemaPackage) {
    return XmlModule.forName(_moduleName).findResourceBySchemaPackage(schemaPackage).getSchemaIndex();
  }
}
