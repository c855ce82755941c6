/*
 * Checks reading a GX model into the typed GxModel element and then turning it into a
 * ParsedGxModel tree. Every parse overload, the generated builders and a round trip through text
 * must give the same model, compared as one describe string. XmlException refuses files outside
 * the model schema while parsing. GxException refuses bad labels, paths and types while the tree
 * is built, and its message starts with a key. Tree checks cover branch and leaf nodes, dotted
 * paths, labels, inclusion types, xmlType defaults and the target namespace.
 */
package gw.internal.xml.gx;

import gw.internal.xml.gx.builders.GxModelBuilder;
import gw.internal.xml.gx.builders.GxModel_IncludesBuilder;
import gw.internal.xml.gx.builders.GxModel_Includes_IncludeBuilder;
import gw.internal.xml.module.RuntimeModule;
import gw.internal.xml.module.XmlModule;
import gw.xml.XmlException;
import gw.xml.gx.GxException;
import gw.xsd.config.gx.GxModel;
import gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include;
import gw.xsd.config.gx.enums.PropertyInclusionType;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

import static gw.internal.xml.gx.GxTestSupport.model;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 1 and 2: reading a GX model and building its tree, with their checks. */
class GxModelTest {
  /**
   * Three kinds of include: a dotted path with an explicit xmlType and two labels, a KEY leaf of
   * primitive type, and a leaf that refers to a sub-model instead of a type.
   */
  private static final String INCLUDES = "<include path='a.b' type='java.lang.String' xmlType='xs:token' xmlns:xs='http://www.w3.org/2001/XMLSchema'><label>x</label><label>y</label></include>"
      + "<include path='c' type='int' propertyInclusionType='KEY'/>"
      + "<include path='d' model='common.address'/>";
  /**
   * Per include: path, type, xmlType as {namespace}local, inclusion type, model and labels. "null"
   * marks an absent value, and NORMAL is the default inclusion type.
   */
  private static final String EXPECTED = "gx.test.Order|a.b,java.lang.String,{http://www.w3.org/2001/XMLSchema}token,NORMAL,null,[x, y]"
      + "|c,int,null,KEY,null,[]|d,null,null,NORMAL,common.address,[]";
  /**
   * A runtime module without the gx.product setting, so the namespace gets no product segment.
   */
  private static final XmlModule PLAIN = new RuntimeModule("gx-plain", null, List.of(), Map.of());

  /**
   * String.valueOf is needed because a QName is not a CharSequence; String.join writes an absent
   * path, type or model as "null".
   */
  private static String describe(GxModel model) {
    return model.getType() + "|" + model.getIncludes().getInclude().stream().map(i -> String.join(",", i.getPath(), i.getType(),
        String.valueOf(i.getXmlType()), i.getPropertyInclusionType().getValue(), i.getModel(), i.getLabel().toString())).collect(Collectors.joining("|"));
  }

  @Test
  void readsModelFromEverySourceAndBuildsTheSameInCode(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
    String text = model("gx.test.Order", INCLUDES);
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    Path file = Files.write(dir.resolve("m.gx"), bytes);
    // Seven sources of the same text: bytes, File, Path, String, Reader, InputStream and URL.
    for (GxModel model : List.of(GxModel.parse(bytes), GxModel.parse(file.toFile()), GxModel.parse(file), GxModel.parse(text),
        GxModel.parse(new StringReader(text)), GxModel.parse(new ByteArrayInputStream(bytes)), GxModel.parse(file.toUri().toURL()))) {
      assertEquals(EXPECTED, describe(model));
    }
    // The builder chain must give the same model as the text, and writing it out with asUTFString
    // and parsing it again must keep it unchanged.
    GxModel built = new GxModelBuilder().with_Type("gx.test.Order").with_Includes(new GxModel_IncludesBuilder()
        .with_Include(new GxModel_Includes_IncludeBuilder().with_Path("a.b").with_Type("java.lang.String")
            .with_XmlType(new QName("http://www.w3.org/2001/XMLSchema", "token")).with_Label("x").with_Label("y"))
        .with_Include(new GxModel_Includes_IncludeBuilder().with_Path("c").with_Type("int").with_PropertyInclusionType(PropertyInclusionType.KEY))
        .with_Include(new GxModel_Includes_IncludeBuilder().with_Path("d").with_Model("common.address"))).build();
    assertEquals(EXPECTED, describe(built));
    assertEquals(EXPECTED, describe(GxModel.parse(built.asUTFString())));
  }

  @Test
  void refusesModelFilesOutsideTheSchema() {
    // In turn: an unknown element, an include without a path, and an inclusion type outside the
    // enum; the string serves as the failure message.
    for (String includes : List.of("<include path='a' type='int'/><other/>", "<include type='int'/>",
        "<include path='a' type='int' propertyInclusionType='OTHER'/>")) {
      assertThrows(XmlException.class, () -> GxModel.parse(model("gx.test.Order", includes)), includes);
    }
    // A root that has a type but no includes element.
    assertThrows(XmlException.class, () -> GxModel.parse("<gx-model xmlns='http://guidewire.com/gx' type='x'/>"));
  }

  @Test
  void buildsTreeOfBranchesAndLeaves() {
    ParsedGxModel parsed = new ParsedGxModel(GxModel.parse(model("gx.test.Order", INCLUDES)), "some.pkg", PLAIN);
    // The namespace ends with the package passed to the constructor.
    assertEquals("http://vendor.example/gx/some.pkg", parsed.getTargetNamespace().getNamespaceURI());
    assertEquals("gx.test.Order", parsed.getRootType());
    GxBranchNode root = parsed.getRootNode();
    // The dotted path a.b makes a branch a that holds a leaf b; the child keys follow the order of
    // the includes.
    assertEquals(List.of("a", "c", "d"), List.copyOf(root.getChildren().keySet()));
    GxBranchNode a = (GxBranchNode) root.getChildren().get("a");
    GxLeafNode b = (GxLeafNode) a.getChildren().get("b");
    assertEquals("a", a.getFullDotPath());
    assertEquals("a.b", b.getFullDotPath());
    // Only a.b has labels, yet the root reports x and y.
    assertEquals(java.util.Set.of("x", "y"), root.getCurrentModelLabels());
    assertEquals(new QName("http://www.w3.org/2001/XMLSchema", "token"), b.getXmlType());
    assertSame(GxPropertyInclusionType.NORMAL, b.getPropertyInclusionType());
    GxLeafNode c = (GxLeafNode) root.getChildren().get("c");
    assertSame(GxPropertyInclusionType.KEY, c.getPropertyInclusionType());
    // Without an xmlType, an int leaf gets the XML Schema int type.
    assertEquals(new QName("http://www.w3.org/2001/XMLSchema", "int"), c.getXmlType());
    assertEquals("common.address", ((GxLeafNode) root.getChildren().get("d")).getReferencedModel());
    // A token xmlType fits a String leaf, so runtime validation returns without throwing.
    b.performRuntimeValidation();

    // The gx.product setting adds its value as a path segment in front of gx in the namespace.
    XmlModule product = new RuntimeModule("gx-product", null, List.of(), Map.of("gx.product", "acme"));
    assertEquals("http://vendor.example/acme/gx/some.pkg",
        new ParsedGxModel(GxModel.parse(model("gx.test.Order", INCLUDES)), "some.pkg", product).getTargetNamespace().getNamespaceURI());
  }

  @Test
  void refusesBadLabelsPathsAndTypes() {
    // Each input maps to the key its GxException message must start with: a repeated label, a
    // reserved word, default_label, a label that is not a Java identifier, a duplicate leaf, a
    // leaf that is also a branch, an unknown type and a type with no mapping.
    Map<String, String> cases = Map.of(
        "<include path='a' type='int'><label>x</label><label>x</label></include>", "Gx.Label.Duplicate",
        "<include path='a' type='int'><label>for</label></include>", "Gx.Label.ReservedWord",
        "<include path='a' type='int'><label>default_label</label></include>", "Gx.Label.DefaultReserved",
        "<include path='a' type='int'><label>a.b</label></include>", "Gx.Label.NotJavaIdentifier",
        "<include path='a' type='int'/><include path='a' type='int'/>", "Gx.DuplicateLeaf",
        "<include path='a' type='int'/><include path='a.b' type='int'/>", "Gx.BranchDuplicatesLeaf",
        "<include path='a' type='no.such.Type'/>", "Gx.UnableToResloveType.Xml",
        "<include path='a' type='java.lang.Thread'/>", "Gx.UnableToMap");
    cases.forEach((includes, key) -> {
      GxException e = assertThrows(GxException.class, () -> new ParsedGxModel(GxModel.parse(model("gx.test.Order", includes)), "p", PLAIN));
      assertTrue(e.getMessage().startsWith(key), e.getMessage());
    });
    // The empty label is built in code, and building the tree refuses it.
    GxModel emptyLabel = new GxModelBuilder().with_Type("gx.test.Order").with_Includes(new GxModel_IncludesBuilder()
        .with_Include(new GxModel_Includes_IncludeBuilder().with_Path("a").with_Type("int").with_Label(""))).build();
    assertTrue(assertThrows(GxException.class, () -> new ParsedGxModel(emptyLabel, "p", PLAIN)).getMessage().startsWith("Gx.Label.Empty"));

    // A string xmlType on an int leaf passes while the tree is built; only
    // performRuntimeValidation refuses it.
    ParsedGxModel wrongXmlType = new ParsedGxModel(GxModel.parse(model("gx.test.Order",
        "<include path='a' type='int' xmlType='xs:string' xmlns:xs='http://www.w3.org/2001/XMLSchema'/>")), "p", PLAIN);
    GxLeafNode leaf = (GxLeafNode) wrongXmlType.getRootNode().getChildren().get("a");
    assertTrue(assertThrows(GxException.class, leaf::performRuntimeValidation).getMessage().startsWith("Gx.XmlType.Wrong"));
  }
}
