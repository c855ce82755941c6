/*
 * Checks the classes generated for GX models: the overloads of the static create factory, the
 * constructors and the nested Label enum. The same checks run on generated bytecode, on factories
 * moved into a Gosu enhancement file by a module setting, and on generated Java source that is
 * compiled at run time and loaded through an extra class loader. Models come from GxTestSupport:
 * models() gives the shared model module, and folderModule builds a module from path and content
 * pairs. Its boolean argument, when true, makes the module generate source. Generated types are
 * reached by reflection because they exist only after generation.
 */
package gw.internal.xml.gx;

import gw.api.gx.GXOptions;
import gw.internal.xml.codegen.GeneratedFileInfo;
import gw.internal.xml.module.XmlModule;
import gw.xml.TypeRef;
import gw.xml.XmlElement;
import gw.xml.gx.GxModelExceptionBlock;
import gw.xml.gx.PropertyLabel;
import gw.xml.codegen.XmlCodeGenerator;
import gx.test.Address;
import gx.test.Order;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static gw.internal.xml.gx.GxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 5 and 6: the model element's code, as bytecode and as Java source. */
class GxCodeGenerationTest {
  /**
   * A street leaf labelled mail, shared by the enhancement and source tests so that each folder
   * module gets the same model.
   */
  private static final String LABELLED = model("gx.test.Address", "<include path='street' type='java.lang.String'><label>mail</label></include>");
  /**
   * With the value "true", the create factories leave the generated class and go into an
   * enhancement file.
   */
  private static final Map<String, String> ENHANCEMENTS = Map.of("gx.use-gosu-enhancements", "true");

  /**
   * Joins each static method's parameter types into simple names, so create(Order, GXOptions)
   * becomes "Order,GXOptions". The list is sorted so the result does not depend on the order in
   * which getDeclaredMethods returns the methods.
   */
  private static List<String> signatures(Class<?> type, String name) {
    return Arrays.stream(type.getDeclaredMethods()).filter(m -> m.getName().equals(name) && Modifier.isStatic(m.getModifiers()))
        .map(m -> Arrays.stream(m.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(","))).sorted().collect(Collectors.toList());
  }

  /**
   * Reflection wraps a constructor's exception in InvocationTargetException, so the cause is
   * rethrown to let assertThrows see the real type, such as ClassCastException.
   */
  private static Object construct(Constructor<?> constructor, Object... args) throws Throwable {
    try {
      return constructor.newInstance(args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  @Test
  void generatesFactoriesConstructorsAndLabelEnumAsBytecode() throws Throwable {
    models();
    Class<?> order = TypeRef.getByName("order.Order").getJavaClass();
    // Order has labels, so it gets six overloads: the source alone or with options, each
    // optionally followed by labels and then by through-labels.
    assertEquals(List.of("Order", "Order,Collection", "Order,Collection,Collection", "Order,GXOptions", "Order,GXOptions,Collection",
        "Order,GXOptions,Collection,Collection"), signatures(order, "create"));
    // A model without labels gets only the two overloads without label collections, three public
    // constructors and no Label enum.
    assertEquals(List.of("Address", "Address,GXOptions"), signatures(TypeRef.getByName("plain.Address").getJavaClass(), "create"));
    assertEquals(3, TypeRef.getByName("plain.Address").getJavaClass().getConstructors().length);
    assertFalse(TypeRef.getByName("plain.Address$Label").exists());

    Class<?> label = TypeRef.getByName("order.Order$Label").getJavaClass();
    // default_label comes first, followed by the model's own labels.
    assertEquals("[default_label, summary]", Arrays.toString(label.getEnumConstants()));
    PropertyLabel summary = (PropertyLabel) label.getEnumConstants()[1];
    // getModel gives the package of the model that declares the label.
    assertEquals("order", summary.getModel());
    assertEquals("summary", summary.getValue());

    XmlElement created = (XmlElement) call("order.Order", "create", new Class<?>[]{Order.class}, new Order());
    assertEquals(List.of("o-1"), texts(xml(created), "id"));
    // With default options, both flags are false and eachException calls its block for no
    // exception; a call would fail the test with the path.
    assertEquals(Boolean.FALSE, order.getMethod("get$ShouldSend").invoke(created));
    assertEquals(Boolean.FALSE, order.getMethod("get$HasExceptions").invoke(created));
    order.getMethod("eachException", GxModelExceptionBlock.class).invoke(created, (GxModelExceptionBlock) (ex, path) -> fail(path));

    // This public constructor takes Object and is annotated @Deprecated. It casts the source to
    // the model type, accepts null options and refuses a null labels or through-labels collection
    // with IllegalArgumentException.
    Constructor<?> deprecated = order.getConstructor(Object.class, GXOptions.class, Collection.class, Collection.class);
    assertTrue(deprecated.isAnnotationPresent(Deprecated.class));
    // The summary label selects only count, which is 2 for a new Order.
    assertEquals(List.of("2"), texts(xml((XmlElement) construct(deprecated, new Order(), null, List.of(summary), List.of())), "count"));
    assertThrows(ClassCastException.class, () -> construct(deprecated, new Address(), null, List.of(), List.of()));
    assertThrows(IllegalArgumentException.class, () -> construct(deprecated, new Order(), null, null, List.of()));
    assertThrows(IllegalArgumentException.class, () -> construct(deprecated, new Order(), null, List.of(), null));
  }

  @Test
  void enhancementSettingMovesFactoriesToAnEnhancementFile() throws Exception {
    XmlModule module = folderModule("gx-enhanced", ENHANCEMENTS, false, "enhanced/address.gx", LABELLED);
    List<GeneratedFileInfo> files = XmlCodeGenerator.generate(module);
    // With the setting on, the generated class keeps no static create method.
    assertEquals(List.of(), signatures(TypeRef.getByName("enhanced.address.Address").getJavaClass(), "create"));
    String enhancement = text(files, "enhanced/address/enhancements/AddressEnhancement.gsx");
    assertTrue(enhancement.startsWith("package enhanced.address.enhancements\n"));
    assertTrue(enhancement.contains("enhancement AddressEnhancement : enhanced.address.Address {"));
    assertTrue(enhancement.contains("  public static function create(object : gx.test.Address, options : gw.api.gx.GXOptions, labels : "
        + "java.util.Collection<gw.xml.gx.PropertyLabel>, throughLabels : java.util.Collection<java.lang.String>) : enhanced.address.Address {\n"
        + "    return new enhanced.address.Address(object, options, labels, throughLabels)\n  }"));
    // Splitting yields one more piece than there are matches, so subtracting one counts six create
    // functions, the same number as the bytecode overloads.
    assertEquals(6, enhancement.split("function create").length - 1);
  }

  private static String text(List<GeneratedFileInfo> files, String path) {
    // Decodes the file at exactly this relative path as UTF-8; if no file has the path,
    // orElseThrow throws NoSuchElementException.
    return files.stream().filter(f -> f.getPath().equals(path)).map(f -> new String(f.getBytes(), StandardCharsets.UTF_8)).findFirst().orElseThrow();
  }

  @Test
  void generatedJavaSourceCompilesAndMarshals(@TempDir Path dir) throws Throwable {
    List<GeneratedFileInfo> files = XmlCodeGenerator.generate(folderModule("gx-sources", Map.of(), true, "sources/address.gx", LABELLED));
    for (GeneratedFileInfo file : files) {
      // Generated paths are relative, so the package folders are created under the temp folder
      // before each file is written.
      Files.createDirectories(dir.resolve(file.getPath()).getParent());
      Files.write(dir.resolve(file.getPath()), file.getBytes());
    }
    List<String> arguments = files.stream().map(f -> dir.resolve(f.getPath()).toString()).collect(Collectors.toList());
    // Inserted at the front of the arguments: classes are written to the temp folder, and the
    // test's own class path supplies the types the sources refer to.
    arguments.addAll(0, List.of("-d", dir.toString(), "-cp", System.getProperty("java.class.path")));
    // A return code of 0 means javac compiled every file without error.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));
    // The child loader makes the new classes visible to TypeRef lookups, with the test's own
    // loader as its parent.
    TypeRef.addClassLoader(new URLClassLoader(new URL[]{dir.toUri().toURL()}, getClass().getClassLoader()));

    Class<?> label = TypeRef.getByName("sources.address.Address$Label").getJavaClass();
    assertEquals("[default_label, mail]", Arrays.toString(label.getEnumConstants()));
    Object mail = label.getEnumConstants()[1];
    // The mail label selects the street leaf, so "Main St" appears; the overload without labels
    // gives the same street.
    XmlElement created = (XmlElement) call("sources.address.Address", "create", new Class<?>[]{Address.class, Collection.class}, new Address(), List.of(mail));
    assertEquals(List.of("Main St"), texts(xml(created), "street"));
    XmlElement plain = (XmlElement) call("sources.address.Address", "create", new Class<?>[]{Address.class}, new Address());
    assertEquals(List.of("Main St"), texts(xml(plain), "street"));
    // The compiled class has a public constructor that takes just Object and still casts the
    // source to gx.test.Address, so an Order throws ClassCastException.
    Constructor<?> deprecated = created.getClass().getConstructor(Object.class);
    assertEquals(List.of("Main St"), texts(xml((XmlElement) construct(deprecated, new Address())), "street"));
    assertThrows(ClassCastException.class, () -> construct(deprecated, new Order()));
    Method hasExceptions = created.getClass().getMethod("get$HasExceptions");
    assertEquals(Boolean.FALSE, hasExceptions.invoke(created));

    // Enhancement and source generation together: the .gsx factories marshal through GxRuntime
    // themselves, and the Java class contains no create call.
    List<GeneratedFileInfo> enhanced = XmlCodeGenerator.generate(folderModule("gx-sources-enhanced", ENHANCEMENTS, true, "srcenh/address.gx", LABELLED));
    String enhancement = text(enhanced, "srcenh/address/enhancements/AddressEnhancement.gsx");
    assertTrue(enhancement.contains("enhancement AddressEnhancement : srcenh.address.Address {"));
    assertTrue(enhancement.contains("  static function create(source : gx.test.Address, labels : java.util.Collection<gw.xml.gx.PropertyLabel>) : srcenh.address.Address {\n"
        + "    if(labels == null) {\n"));
    assertTrue(enhancement.contains("    gw.internal.xml.gx.GxRuntime.marshal(source, xml, null, labels, null)\n    return xml\n  }"));
    assertFalse(text(enhanced, "srcenh/address/Address.java").contains("create("));
  }
}
