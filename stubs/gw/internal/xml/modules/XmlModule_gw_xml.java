// Stand-in for the outside XML framework: the module that serves the XSD built-in simple types, as
// schema package gw.xsd.w3c.xmlschema.
package gw.internal.xml.modules;

import gw.internal.xml.SchemaIndex;
import gw.internal.xml.XmlSchemaTypeToJavaTypeMappings;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.internal.xml.module.RuntimeModule;

import java.net.URI;
import java.util.List;

import javax.xml.namespace.QName;

public final class XmlModule_gw_xml extends RuntimeModule {
  public static final XmlModule_gw_xml INSTANCE = new XmlModule_gw_xml();

  private static final String PACKAGE = "gw.xsd.w3c.xmlschema";

  private final SchemaIndex _builtIns = new SchemaIndex(PACKAGE, this, null, URI.create("XMLSchema.xsd")) {
    @Override
    protected void loadTypes() {
      XmlSchemaTypeToJavaTypeMappings.getBuiltInFactories().forEach((localName, factory) -> {
        XmlTypeInstanceTypeDataImpl type = new XmlTypeInstanceTypeDataImpl(this, PACKAGE + ".types.simple." + javaName(localName),
            new QName(XmlSchemaTypeToJavaTypeMappings.XSD_NAMESPACE, localName));
        type.setSimpleContent(factory, null);
        register(type);
      });
    }
  };

  private XmlModule_gw_xml() {
    super("gw-xml", XmlModule_gw_xml.class.getClassLoader(), List.of(), makeStringStringMap());
    addResource(_builtIns.getSchemaResource(), PACKAGE);
  }

  public static XmlTypeInstanceTypeDataImpl builtInType(String localName) {
    return INSTANCE._builtIns.getTypeByQName(new QName(XmlSchemaTypeToJavaTypeMappings.XSD_NAMESPACE, localName));
  }
}
