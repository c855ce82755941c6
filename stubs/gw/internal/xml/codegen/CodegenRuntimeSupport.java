// Stand-in for the outside XML framework: what generated classes call at run time.
package gw.internal.xml.codegen;

import gw.internal.xml.SchemaSource;
import gw.xml.XmlElement;
import gw.xml.XmlException;
import gw.xml.XmlSchemaAccess;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;

public class CodegenRuntimeSupport {
  public static <T> XmlSchemaAccess<T> getLazyXmlSchemaAccess(String moduleName, String schemaPackage) {
    return new XmlSchemaAccess<>(moduleName, schemaPackage);
  }

  /**
   * An XSD file on the class path, read when first needed; its schemas are read from its bytes.
   */
  public static SchemaSource loadSchema(Class<?> owner, String resourcePath) {
    return new SchemaSource() {
      @Override
      public List<XmlElement> getSchemas() {
        return null;
      }

      @Override
      public List<XmlElement> getSchemasForExternalUse() {
        return null;
      }

      @Override
      public XmlElement getBlueprintSchema() {
        throw new UnsupportedOperationException("no blueprint for " + resourcePath);
      }

      @Override
      public Path getFilePath() {
        return null;
      }

      @Override
      public byte[] getBytes() {
        try (InputStream in = owner.getClassLoader().getResourceAsStream(resourcePath)) {
          if (in == null) {
            throw new XmlException(null, "Xml.NoSuchResource", resourcePath);
          }
          return in.readAllBytes();
        } catch (IOException e) {
          throw new XmlException(e, "Xml.NoSuchResource", resourcePath);
        }
      }
    };
  }

  public static String generateClassFilePath(String className, String extension) {
    return className.replace('.', '/') + "." + extension;
  }
}
