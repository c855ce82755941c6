// Stand-in for the outside XML framework: the type data of a generated class, found on first use.
package gw.internal.xml.codegen.bytecode;

import gw.internal.xml.XmlTypeDataImpl;
import gw.internal.xml.util.LockingLazyVar;
import gw.xml.XmlException;
import gw.xml.XmlSchemaAccess;

public class InitTypeLockingLazyVar<T> extends LockingLazyVar<T> {
  private final XmlSchemaAccess<?> _schemaAccess;
  private final String _typeName;
  private final String _schemaPackage;

  /**
   * The type may be of another schema package than the access's (a dependency's), as the flag
   * says; the package is looked up in the module and its dependencies either way.
   */
  public InitTypeLockingLazyVar(XmlSchemaAccess<?> schemaAccess, String typeName, String schemaPackage, boolean otherSchemaPackage) {
    _schemaAccess = schemaAccess;
    _typeName = typeName;
    _schemaPackage = schemaPackage;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected T init() {
    XmlTypeDataImpl typeData = _schemaAccess.getSchemaIndex(_schemaPackage).getTypeData(_typeName);
    if (typeData == null) {
      throw new XmlException(null, "Xml.NoSuchType", _typeName);
    }
    return (T) typeData;
  }
}
