// Stand-in for the outside XML framework: a module over a folder of resource files (the user's models).
// Each file goes to every ResourceHandler that java.util.ServiceLoader finds; its package name is
// its relative path less its extension, '/' as '.'.
package gw.internal.xml.module;

import gw.internal.xml.PathBinaryDataProvider;
import gw.internal.xml.ResourceHandler;
import gw.xml.XmlException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DirectoryXmlModule extends XmlModule {
  private final boolean _generateXmlSources;

  public DirectoryXmlModule(String name, Path folder, List<XmlModule> dependencies, Map<String, String> settings, boolean generateXmlSources) {
    super(name, dependencies, settings);
    _generateXmlSources = generateXmlSources;
    try (Stream<Path> files = Files.walk(folder)) {
      for (Path file : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
        String relativePath = folder.relativize(file).toString().replace('\\', '/');
        int dot = relativePath.lastIndexOf('.');
        String packageName = (dot < 0 ? relativePath : relativePath.substring(0, dot)).replace('/', '.');
        for (ResourceHandler handler : ServiceLoader.load(ResourceHandler.class)) {
          Resource resource = handler.processResource(relativePath, new PathBinaryDataProvider(file), packageName, this);
          if (resource != null) {
            addResource(resource, packageName);
          }
        }
      }
    } catch (IOException | URISyntaxException e) {
      throw new XmlException(e, "Xml.CannotReadModule", folder);
    }
  }

  @Override
  public boolean generateXmlSources() {
    return _generateXmlSources;
  }
}
