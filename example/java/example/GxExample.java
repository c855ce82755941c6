/*
 * Builds a module over the model folder named by the first argument, with the gw-xml module as its
 * dependency, and generates its classes. It then calls the generated shop.Shop create method by
 * reflection, passing a new Shop, options that give the shared address namespace the prefix addr,
 * and the brief label, and prints the XML. Last, it takes the shop package's index from the same
 * module and prints that package's first schema for external use.
 */
package example;

import gw.api.gx.GXOptions;
import gw.internal.xml.gx.GxIndex;
import gw.internal.xml.module.DirectoryXmlModule;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.modules.XmlModule_gw_xml;
import gw.xml.TypeRef;
import gw.xml.XmlElement;
import gw.xml.codegen.XmlCodeGenerator;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part: a module over the model folder, its classes generated, the generated
 * create(...) called with options and a label, and the model's schema for external use printed.
 */
public class GxExample {
  public static void main(String[] args) throws Exception {
    // An empty args array throws ArrayIndexOutOfBoundsException here.
    XmlModule module = new DirectoryXmlModule("example", Path.of(args[0]), List.of(XmlModule_gw_xml.INSTANCE), Map.of(), false);
    XmlCodeGenerator.generate(module);

    Class<?> shopElement = TypeRef.getByName("shop.Shop").getJavaClass();
    // The label is an enum constant, so it is read as a static field with get(null).
    Object brief = TypeRef.getByName("shop.Shop$Label").getJavaClass().getField("brief").get(null);
    GXOptions options = new GXOptions().withNamespaceToPrefixMap(Map.of("http://vendor.example/gx/shared.address", "addr"));
    // This overload takes the source, the options, the labels and the through-labels; the empty
    // list passes no through-labels.
    XmlElement xml = (XmlElement) shopElement.getMethod("create", Shop.class, GXOptions.class, Collection.class, Collection.class)
        .invoke(null, new Shop(), options, List.of(brief), List.of());
    System.out.println("Marshalled with label 'brief':");
    System.out.println(xml.asUTFString());

    GxIndex index = (GxIndex) module.findResourceBySchemaPackage("shop").getSchemaIndex();
    System.out.println("Schema for external use:");
    System.out.println(index.getSchemaResource().getSchemaSource().getSchemasForExternalUse().get(0).asUTFString());
  }
}
