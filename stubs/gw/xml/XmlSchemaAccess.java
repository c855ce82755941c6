// Stand-in for the outside XML framework: the lazy access to one schema package of a module.
package gw.xml;

import gw.internal.xml.SchemaIndex;
import gw.internal.xml.module.XmlModule;

public class XmlSchemaAccess<T> {
  private final String _moduleName;
  private final String _schemaPackage;

  public XmlSchemaAccess(String moduleName, String schemaPackage) {
    _moduleName = moduleName;
    _schemaPackage = schemaPackage;
  }

  public XmlModule getModule() {
    return XmlModule.forName(_moduleName);
  }

  public SchemaIndex getSchemaIndex(String schemaPackage) {
    return getModule().findResourceBySchemaPackage(schemaPackage == null ? _schemaPackage : schemaPackage).getSchemaIndex();
  }
}
