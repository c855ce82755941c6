// Stand-in for the outside XML framework: a module whose schemas are compiled in and read from the class path.
package gw.internal.xml.module;

import gw.internal.xml.SchemaIndex;
import gw.internal.xml.SchemaSource;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuntimeModule extends XmlModule {
  public RuntimeModule(String name, ClassLoader classLoader, List<XmlModule> dependencies, Map<String, String> settings) {
    super(name, dependencies, settings);
  }

  public static Map<String, String> makeStringStringMap(String... keysAndValues) {
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      map.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  protected void addRuntimeResource(String schemaPackage, String resourcePath, SchemaSource schemaSource) {
    addResource(new SchemaIndex(schemaPackage, this, schemaSource, URI.create(resourcePath)).getSchemaResource(), schemaPackage);
  }
}
