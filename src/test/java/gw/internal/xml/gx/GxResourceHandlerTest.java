/*
 * Checks that a module loads each .gx file as a GxIndex named by its dotted folder path, skips
 * other files, and resolves model references within the module or within the shared models module.
 * A second module over a temp folder depends on the first, so its model can include the address
 * sub-model, whose leaves are written in the sub-model's own namespace. It also checks that the
 * built-in gw-gx module serves the schema of the model format itself.
 */
package gw.internal.xml.gx;

import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.module.DirectoryXmlModule;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.modules.XmlModule_gw_xml;
import gw.xml.XmlElement;
import gw.xml.codegen.XmlCodeGenerator;
import gw.xml.gx.GxException;
import gx.test.Order;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import static gw.internal.xml.gx.GxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 4: .gx files loaded into a module, sub-models resolved, and the gw-gx module. */
class GxResourceHandlerTest {
  private static final String ADDRESS = model("gx.test.Address", "<include path='city' type='java.lang.String'/>");

  @Test
  void loadsGxFilesAsIndexesAndResolvesSubModels(@TempDir Path dir) throws Throwable {
    // The file sub.models/address.gx becomes package sub.models.address, and notes.txt gets no
    // resource.
    XmlModule module = folderModule("gx-load", Map.of(), false, "sub.models/address.gx", ADDRESS, "notes.txt", "not a model");
    GxIndex index = index(module, "sub.models.address");
    assertEquals(GxIndex.class, index.getClass());
    assertEquals(URI.create("sub.models/address.gx"), index.getSchemaResource().getRelativeUri());
    assertNull(module.findResourceByRelativePath(URI.create("notes.txt")));
    // Resolution returns the same index instance, and an unknown name throws a GxException keyed
    // Gx.UnableToResolveModel.
    assertSame(index, GxRuntime.resolveReferencedModelSpecification("sub.models.address", module));
    assertSame(index(models(), "common.address"), GxRuntime.resolveReferencedModelSpecification("common.address", models()));
    GxException e = assertThrows(GxException.class, () -> GxRuntime.resolveReferencedModelSpecification("no.such", module));
    assertTrue(e.getMessage().startsWith("Gx.UnableToResolveModel"));

    XmlModule sources = folderModule("gx-load-sources", Map.of(), true, "address.gx", ADDRESS);
    // A module that generates source loads its models as SourceCodeGeneratingGxIndex instead.
    assertEquals(SourceCodeGeneratingGxIndex.class, index(sources, "address").getClass());

    Files.createDirectories(dir.resolve("shelf"));
    Files.writeString(dir.resolve("shelf/shelf.gx"), model("gx.test.Order", "<include path='id' type='java.lang.String'/><include path='address' model='sub.models.address'/>"));
    // The dependency module is generated before the shelf module, whose model refers to
    // sub.models.address.
    XmlCodeGenerator.generate(module);
    XmlCodeGenerator.generate(new DirectoryXmlModule("gx-shelf", dir, List.of(XmlModule_gw_xml.INSTANCE, module), Map.of(), false));
    Element root = xml((XmlElement) call("shelf.shelf.Order", "create", new Class<?>[]{Order.class}, new Order()));
    assertEquals(List.of("o-1"), texts(root, "id"));
    assertEquals(List.of("Springfield"), texts(root, "city"));
    // city comes from the sub-model, so it is written in the sub-model's namespace rather than the
    // root's.
    assertEquals("http://vendor.example/gx/sub.models.address", first(root, "city").getNamespaceURI());
  }

  @Test
  void gxModuleServesTheModelSchema() {
    var resource = XmlModule.forName("gw-gx").findResourceBySchemaPackage("gw.xsd.config.gx");
    assertTrue(new String(resource.getSchemaSource().getBytes(), StandardCharsets.UTF_8).contains("name=\"gx-model\""));
    var typeData = (XmlElementTypeDataImpl) resource.getSchemaIndex().getTypeData("gw.xsd.config.gx.GxModel");
    // The model element must be a top-level declaration.
    assertTrue(typeData.getXsdElement().isTopLevel());
    assertEquals("http://guidewire.com/gx", resource.getSchemaIndex().getTargetNamespaceAsDeclaredInSchema());
  }
}
