/*
 * Checks the XSD written for a model. The schema and its sub-model's schema are written to disk
 * under the names the import uses, so the JDK SchemaFactory can load the schema together with its
 * import. Single declarations are then checked for nillable, the action attribute, type overrides,
 * nested array entries, subtype elements and the import. The schema for external use drops the
 * lastAction override but keeps the one on count. A model in a sub-folder gets a relative import
 * path that climbs to the module root.
 */
package gw.internal.xml.gx;

import gw.internal.xml.module.XmlModule;
import gw.internal.xml.schemaparser.XmlSchemaParser;
import gw.xml.XmlElement;
import gw.xsd.config.gx.GxModel;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import static gw.internal.xml.gx.GxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 3: the XSD written for a model. */
class GxSchemaSourceTest {
  private static final String XS = XMLConstants.W3C_XML_SCHEMA_NS_URI;

  /**
   * Returns the first xs:element anywhere in the schema with this name, nested ones included;
   * found.get(0) throws IndexOutOfBoundsException when there is none.
   */
  private static Element declaration(Element schema, String name) {
    List<Element> found = new java.util.ArrayList<>();
    var nodes = schema.getElementsByTagNameNS(XS, "element");
    for (int i = 0; i < nodes.getLength(); i++) {
      if (((Element) nodes.item(i)).getAttribute("name").equals(name)) {
        found.add((Element) nodes.item(i));
      }
    }
    return found.get(0);
  }

  /**
   * getAttributeNS returns "" when the override attribute is absent, and the external-use checks
   * rely on that.
   */
  private static String override(Element declaration) {
    return declaration.getAttributeNS(XmlSchemaParser.GW_TYPE_OVERRIDE_ATTRIBUTE.getNamespaceURI(), XmlSchemaParser.GW_TYPE_OVERRIDE_ATTRIBUTE.getLocalPart());
  }

  @Test
  void writesValidSchemaForModelAndSubModel(@TempDir Path dir) throws Exception {
    XmlModule module = models();
    GxSchemaSource source = (GxSchemaSource) index(module, "order").getSchemaResource().getSchemaSource();
    GxSchemaSource subSource = (GxSchemaSource) index(module, "common.address").getSchemaResource().getSchemaSource();
    // The files get the names that the import's schemaLocation refers to, so common/address.gx is
    // found relative to order.gx.
    Files.createDirectories(dir.resolve("common"));
    Files.writeString(dir.resolve("order.gx"), source.getSchemas().get(0).asUTFString());
    Files.writeString(dir.resolve("common/address.gx"), subSource.getSchemas().get(0).asUTFString());
    // newSchema throws on an invalid schema or an import it cannot resolve, so returning normally
    // is the check.
    SchemaFactory.newInstance(XS).newSchema(new StreamSource(dir.resolve("order.gx").toFile()));

    Element schema = xml(source.getSchemas().get(0));
    assertEquals("http://vendor.example/gx/order", schema.getAttribute("targetNamespace"));
    assertEquals("true", declaration(schema, "Order").getAttribute("nillable"));
    assertEquals("action", ((Element) first(schema, "complexType").getElementsByTagNameNS(XS, "attribute").item(0)).getAttribute("name"));
    assertEquals("int", override(declaration(schema, "count")));
    assertTrue(declaration(schema, "count").getAttribute("type").endsWith(":int"));
    assertEquals("gw.xml.xsd.ArrayAction", override(declaration(schema, "lastAction")));
    assertTrue(declaration(schema, "note").getAttribute("type").endsWith(":token"));
    // matrix is an array of arrays: its Entry element holds an inner element with maxOccurs
    // unbounded.
    Element matrixEntry = (Element) declaration(schema, "matrix").getElementsByTagNameNS(XS, "element").item(0);
    assertEquals("Entry", matrixEntry.getAttribute("name"));
    assertEquals("unbounded", ((Element) matrixEntry.getElementsByTagNameNS(XS, "element").item(0)).getAttribute("maxOccurs"));
    assertEquals("name", ((Element) declaration(schema, "customer").getElementsByTagNameNS(XS, "element").item(0)).getAttribute("name"));
    // The subtype gx.test.PriorityOrder gets an element named with hyphens instead of dots, and it
    // declares exactly one child element.
    assertEquals(1, declaration(schema, "gx-test-PriorityOrder").getElementsByTagNameNS(XS, "element").getLength());
    assertTrue(declaration(schema, "address").getAttribute("type").endsWith(":Address"));
    Element anImport = first(schema, "import");
    assertEquals("common/address.gx", anImport.getAttribute("schemaLocation"));
    assertEquals("http://vendor.example/gx/common.address", anImport.getAttribute("namespace"));

    Element external = xml(source.getSchemasForExternalUse().get(0));
    // In the schema for external use the ArrayAction override is gone, while the int override
    // stays.
    assertEquals("", override(declaration(external, "lastAction")));
    assertEquals("int", override(declaration(external, "count")));

    assertEquals("gx.test.Order", ((GxModel) source.getBlueprintSchema()).getType());
    // A model read from disk reports its path under MODELS; one built from a byte supplier and a
    // relative URI reports no path.
    assertEquals(MODELS.resolve("order.gx"), source.getFilePath());
    byte[] bytes = source.getBytes();
    assertNull(new GxSchemaSource(source.getParsedGxModel(), module, URI.create("order.gx"), () -> bytes).getFilePath());
  }

  @Test
  void climbsToTheModuleRootForImportsFromASubFolder() throws Exception {
    XmlModule module = folderModule("gx-nested", java.util.Map.of(), false,
        "a/b/m.gx", model("gx.test.Order", "<include path='address' model='common.address'/>"),
        "common/address.gx", model("gx.test.Address", "<include path='city' type='java.lang.String'/>"));
    XmlElement schema = index(module, "a.b.m").getSchemaResource().getSchemaSource().getSchemas().get(0);
    // From a/b/m.gx the import climbs two folders to reach common/address.gx at the module root.
    assertEquals("../../common/address.gx", first(xml(schema), "import").getAttribute("schemaLocation"));
  }
}
