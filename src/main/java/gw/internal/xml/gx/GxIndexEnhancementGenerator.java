/*
 * Builds the Gosu source text of an enhancement that adds static create factory methods to a
 * generated index class, and returns it as UTF-8 bytes with a .gsx file path. The constructor
 * fixes three things: the enhanced class name, the root type that every create method accepts, and
 * whether label parameters are offered. generate writes the header, then calls
 * createEnhancementFactoryMethod once per overload, and each call appends one method to the shared
 * StringBuilder. The overloads therefore appear in the output in the order generate calls them.
 */
package gw.internal.xml.gx;

import gw.api.gx.GXOptions;
import gw.internal.xml.codegen.CodegenRuntimeSupport;
import gw.internal.xml.codegen.GeneratedFileInfo;
import gw.internal.xml.codegen.bytecode.AnnotationUtils;
import gw.internal.xml.util.ClassUtil;
import gw.xml.gx.PropertyLabel;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * This class generates an enhancement class for the GxIndex for the sole purpose of providing an implementation of create methods.
 */
class GxIndexEnhancementGenerator {

  private final String enhancedClassName;
  private final String rootTypeName;
  private final boolean modelHierarchyHasLabels;

  GxIndexEnhancementGenerator(String enhancedClassName, String rootTypeName, boolean modelHierarchyHasLabels) {
    this.enhancedClassName = enhancedClassName;
    this.rootTypeName = rootTypeName;
    this.modelHierarchyHasLabels = modelHierarchyHasLabels;
  }

  GeneratedFileInfo generate() {
    String enhancementSimpleName = ClassUtil.getNameNoPackage(enhancedClassName) + "Enhancement";
    String enhancementPackage = ClassUtil.getPackage(enhancedClassName) + ".enhancements";
    String enhancementFullName = enhancementPackage + "." + enhancementSimpleName;
    // The generated annotation line is emitted only when AnnotationUtils exposes an annotation
    // type, otherwise the header has no annotation.
    String generatedRef = AnnotationUtils.GENERATED_ANNOTATION_TYPE != null
            ? "@" + AnnotationUtils.GENERATED_ANNOTATION_TYPE.getName() + "(\"gw.xml.codegen.XmlCodeGenerator\")\n"
            : "";
    StringBuilder source = new StringBuilder();
    source.append("package ").append(enhancementPackage).append("\n\n")
            .append(generatedRef).append("enhancement ").append(enhancementSimpleName).append(" : ").append(enhancedClassName).append(" {\n");
    // Without labels this writes two overloads, object and object plus options. With labels it
    // writes six: labels alone and labels with throughLabels, each with and without options, plus
    // the two label-free ones.
    createEnhancementFactoryMethod(source, false, modelHierarchyHasLabels, false);
    createEnhancementFactoryMethod(source, true, modelHierarchyHasLabels, false);
    if (modelHierarchyHasLabels) {
      // also generate the variants that do not take gx labels
      createEnhancementFactoryMethod(source, false, false, false);
      createEnhancementFactoryMethod(source, true, false, false);
      // overloads that also take through labels
      createEnhancementFactoryMethod(source, false, true, true);
      createEnhancementFactoryMethod(source, true, true, true);
    }
    source.append("}");
    byte[] bytes = source.toString().getBytes(StandardCharsets.UTF_8);
    // The result is marked as a SOURCE file at a .gsx path derived from the enhancement's full
    // name in the enhancements subpackage.
    String path = CodegenRuntimeSupport.generateClassFilePath(enhancementFullName, "gsx");
    return new GeneratedFileInfo(bytes, path, GeneratedFileInfo.Type.SOURCE);
  }

  /**
   * Builds the parameter list and the constructor argument list from the same three flags in the
   * same order, so each overload passes exactly what it declares to the matching constructor. For
   * example, flags (true, true, false) give create(object, options, labels), which returns new
   * Enhanced(object, options, labels).
   */
  private void createEnhancementFactoryMethod(StringBuilder source, boolean includeGxOptions, boolean includeLabels, boolean includeThroughLabels) {
    source.append("  public static function create(object : ").append(rootTypeName);
    if (includeGxOptions) {
      source.append(", options : ").append(GXOptions.class.getName());
    }
    if (includeLabels) {
      source.append(", labels : ").append(Collection.class.getName()).append('<').append(PropertyLabel.class.getName()).append('>');
    }
    if (includeThroughLabels) {
      source.append(", throughLabels : ").append(Collection.class.getName()).append('<').append(String.class.getName()).append('>');
    }
    source.append(") : ").append(enhancedClassName).append(" {\n")
            .append("    return new ").append(enhancedClassName).append("(object");
    if (includeGxOptions) {
      source.append(", options");
    }
    if (includeLabels) {
      source.append(", labels");
    }
    if (includeThroughLabels) {
      source.append(", throughLabels");
    }
    // The trailing blank line keeps the next appended method separated from this one.
    source.append(")\n  }\n\n");
  }

}
