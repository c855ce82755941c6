/*
 * Test helpers that build XML modules over model folders, generate classes for them, call those
 * generated classes by reflection and parse the XML they produce back into a namespace-aware DOM
 * for assertions. models() lazily builds one module over the shared models folder and runs
 * generation on the first call, so every later test reuses the same module and its already
 * generated classes. folderModule writes models into a fresh temporary folder for tests that need
 * their own settings or files. xml, texts and first let a test pick elements out of generated
 * output by local name, whatever their namespace.
 */
package gw.internal.xml.gx;

import gw.internal.xml.module.DirectoryXmlModule;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.modules.XmlModule_gw_xml;
import gw.xml.TypeRef;
import gw.xml.XmlElement;
import gw.xml.codegen.XmlCodeGenerator;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The host's part for the tests: folder modules over models, generated classes, XML read back. */
final class GxTestSupport {
  /**
   * Relative path, resolved against the JVM's working directory when the tests run.
   */
  static final Path MODELS = Path.of("src/test/resources/models");
  /**
   * Cached by models() and only read or written under the class lock that its synchronized
   * modifier takes.
   */
  private static XmlModule models;

  /** The module over src/test/resources/models, its classes generated as bytecode once. */
  static synchronized XmlModule models() {
    // Null only until the first call; the lock keeps two test threads from building the module and
    // generating its classes twice.
    if (models == null) {
      // The gw_xml module is the only dependency, and the settings map is empty.
      models = new DirectoryXmlModule("gx-test", MODELS, List.of(XmlModule_gw_xml.INSTANCE), Map.of(), false);
      XmlCodeGenerator.generate(models);
    }
    return models;
  }

  /**
   * Assumes the package is backed by a gx model, so its schema index is a GxIndex; any other kind
   * of index makes the cast throw ClassCastException.
   */
  static GxIndex index(XmlModule module, String schemaPackage) {
    return (GxIndex) module.findResourceBySchemaPackage(schemaPackage).getSchemaIndex();
  }

  /** A folder module over models given as relative path, text, relative path, text... */
  static XmlModule folderModule(String name, Map<String, String> settings, boolean sources, String... pathsAndModels) throws Exception {
    // Each call makes a new temporary folder, prefixed with the module name, so modules built by
    // different tests never share files.
    Path folder = Files.createTempDirectory(name);
    // Steps by two: even entries are relative paths and odd entries their text, so ("common/a.gx",
    // text) writes folder/common/a.gx; an odd number of arguments throws
    // ArrayIndexOutOfBoundsException on the last path.
    for (int i = 0; i < pathsAndModels.length; i += 2) {
      Path file = folder.resolve(pathsAndModels[i]);
      // Creates any missing parent folders so that nested paths such as common/address.gx can be
      // written.
      Files.createDirectories(file.getParent());
      Files.writeString(file, pathsAndModels[i + 1]);
    }
    return new DirectoryXmlModule(name, folder, List.of(XmlModule_gw_xml.INSTANCE), settings, sources);
  }

  static String model(String rootType, String includes) {
    // The includes text is inserted unescaped, so it must already be XML markup; for example,
    // model("gx.test.Order", "") gives a gx-model element with type='gx.test.Order' and an empty
    // includes element.
    return "<gx-model xmlns='http://guidewire.com/gx' type='" + rootType + "'><includes>" + includes + "</includes></gx-model>";
  }

  /** Calls a public static method of a generated class by its argument types, unwrapping what it throws. */
  static Object call(String className, String method, Class<?>[] types, Object... args) throws Throwable {
    // getMethod finds only public methods whose parameter types match exactly, so primitive
    // parameters must be given as int.class and so on.
    Method m = TypeRef.getByName(className).getJavaClass().getMethod(method, types);
    try {
      return m.invoke(null, args);
    } catch (InvocationTargetException e) {
      // Rethrows the generated method's own exception rather than the reflection wrapper, so tests
      // can assert on its real type.
      throw e.getCause();
    }
  }

  static Element xml(XmlElement element) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    byte[] bytes = element.asUTFString().getBytes(StandardCharsets.UTF_8);
    return factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement();
  }

  /** The text of each descendant element with that local name. */
  static List<String> texts(Element root, String localName) {
    List<String> texts = new ArrayList<>();
    // The "*" namespace matches any namespace; the result holds descendants only, never root
    // itself, in document order.
    NodeList nodes = root.getElementsByTagNameNS("*", localName);
    for (int i = 0; i < nodes.getLength(); i++) {
      texts.add(nodes.item(i).getTextContent());
    }
    return texts;
  }

  static Element first(Element root, String localName) {
    // item(0) is null when no descendant has that name, so this returns null rather than throwing.
    return (Element) root.getElementsByTagNameNS("*", localName).item(0);
  }

  static List<String> list(String... items) {
    return Arrays.asList(items);
  }

  private GxTestSupport() {
  }
}
