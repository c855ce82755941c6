// Stand-in for the outside XML framework: a named set of resources, by relative path and by schema
// package, with settings and dependencies. A module named N that was not made here is the
// INSTANCE of gw.internal.xml.modules.XmlModule_N ('-' as '_').
package gw.internal.xml.module;

import gw.xml.XmlException;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XmlModule {
  private static final Map<String, XmlModule> MODULES = new ConcurrentHashMap<>();

  private final String _name;
  private final List<XmlModule> _dependencies;
  private final Map<String, String> _settings;
  private final Map<URI, Resource> _byPath = new LinkedHashMap<>();
  private final Map<String, SchemaResource> _byPackage = new LinkedHashMap<>();

  public XmlModule(String name, List<XmlModule> dependencies, Map<String, String> settings) {
    _name = name;
    _dependencies = dependencies;
    _settings = settings;
    MODULES.put(name, this);
  }

  public static XmlModule forName(String name) {
    XmlModule module = MODULES.get(name);
    if (module == null) {
      try {
        Class.forName("gw.internal.xml.modules.XmlModule_" + name.replace('-', '_'), true, XmlModule.class.getClassLoader());
      } catch (ClassNotFoundException e) {
        throw new XmlException(e, "Xml.NoSuchModule", name);
      }
      module = MODULES.get(name);
    }
    return module;
  }

  public String getName() {
    return _name;
  }

  public boolean generateXmlSources() {
    return false;
  }

  public String getSetting(String name) {
    return _settings.get(name);
  }

  public boolean getBooleanSetting(String name, boolean defaultValue) {
    String value = getSetting(name);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  protected synchronized void addResource(Resource resource, String schemaPackage) {
    _byPath.put(resource.getRelativeUri(), resource);
    if (resource instanceof SchemaResource) {
      _byPackage.put(schemaPackage, (SchemaResource) resource);
    }
  }

  public synchronized List<SchemaResource> getSchemaResources() {
    return new ArrayList<>(_byPackage.values());
  }

  /**
   * This module's resource at that path, else its dependencies'.
   */
  public synchronized Resource findResourceByRelativePath(URI relativePath) {
    Resource resource = _byPath.get(relativePath.normalize());
    for (int i = 0; resource == null && i < _dependencies.size(); i++) {
      resource = _dependencies.get(i).findResourceByRelativePath(relativePath);
    }
    return resource;
  }

  /**
   * This module's schema resource of that package, else its dependencies'.
   */
  public synchronized SchemaResource findResourceBySchemaPackage(String schemaPackage) {
    SchemaResource resource = _byPackage.get(schemaPackage);
    for (int i = 0; resource == null && i < _dependencies.size(); i++) {
      resource = _dependencies.get(i).findResourceBySchemaPackage(schemaPackage);
    }
    return resource;
  }
}
