/*
 * Emits extra generated source for the top-level element type of a GX model: a Label enum listing
 * the model's labels, deprecated constructors that marshal a source object into the new element,
 * static create factories, and accessors for send and error state. generateAdditionalCode is the
 * single entry point. The private methods all append text to the same CodegenWriter in the order
 * it calls them, so the output follows that order. Factories go either into the element's own Java
 * body or, when the module enables Gosu enhancements, into a separate Gosu enhancement file added
 * to the generated files. Parameter and argument lists are built from the same flags, so each
 * generated call passes source, target, options, labels and throughLabels to GxRuntime.marshal in
 * fixed positions, with null for any omitted one.
 */
package gw.internal.xml.gx;

import gw.api.gx.GXOptions;
import gw.internal.xml.BinaryDataProvider;
import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.XmlTypeDataImpl;
import gw.internal.xml.codegen.CodegenRuntimeSupport;
import gw.internal.xml.codegen.GeneratedFileInfo;
import gw.internal.xml.codegen.deprecated.ArgumentList;
import gw.internal.xml.codegen.deprecated.CodegenWriter;
import gw.internal.xml.codegen.deprecated.DeprecatedCodegenUtil;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.util.ClassUtil;
import gw.xml.gx.GxModelExceptionBlock;
import gw.xml.gx.PropertyLabel;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Subclass of GxIndex that adds code generation on top of the parsed model it reaches through
 * getParsedGxModel and getPackageName.
 */
@Deprecated
public class SourceCodeGeneratingGxIndex extends GxIndex {

  /**
   * Suffix of a generated getter name: the emitted method is get$HasExceptions, and $ShouldSend
   * below works the same way.
   */
  public static final String HAS_EXCEPTIONS_PROPERTY_NAME = "$HasExceptions";
  private static final String SHOULD_SEND_PROPERTY_NAME = "$ShouldSend";
  private static final String EACH_EXCEPTION_METHOD_NAME = "eachException";
  /**
   * Name of the first constant of every generated Label enum, placed before the model's own sorted
   * labels.
   */
  public static final String DEFAULT_LABEL = "default_label";

  public SourceCodeGeneratingGxIndex(String packageName, XmlModule module, BinaryDataProvider binaryDataProvider, URI relativePathUri) throws IOException {
    super(packageName, module, binaryDataProvider, relativePathUri);
  }

  /**
   * Returns without output unless typeData is an element type whose XSD element is top level, so
   * nested elements get no factories or accessors. When the model hierarchy has labels, six
   * overloads are made of each kind instead of two. Their (options, labels, throughLabels) flags
   * are F/T/F and T/T/F, then F/F/F and T/F/F, then F/T/T and T/T/T. Without labels only F/F/F and
   * T/F/F are made. Each triple yields a distinct parameter list, so the overloads don't clash.
   */
  public void generateAdditionalCode(XmlTypeDataImpl typeData, List<GeneratedFileInfo> generatedFiles, CodegenWriter out) {
    if (typeData instanceof XmlElementTypeDataImpl) {
      XmlElementTypeDataImpl elementTypeData = (XmlElementTypeDataImpl) typeData;

      if (!elementTypeData.getXsdElement().isTopLevel()) {
        return;
      }

      String rootTypeName = getParsedGxModel().getRootType();
      String typeDataName = typeData.getName();
      XmlModule module = typeData.getSchemaIndex().getModule();
      GxBranchNode rootNode = getParsedGxModel().getRootNode();
      Set<String> currentModelLabels = rootNode.getCurrentModelLabels();

      // The enum is emitted only when the root node itself has labels, while the overload count
      // below depends on labels anywhere in the hierarchy.
      if (!currentModelLabels.isEmpty()) {
        generateLabelsEnum(out, currentModelLabels);
      }

      boolean modelHierarchyHasLabels = rootNode.modelHierarchyHasLabels(module);
      createCompatibilityGxConstructor(out, false, typeDataName, modelHierarchyHasLabels, false);
      createCompatibilityGxConstructor(out, true, typeDataName, modelHierarchyHasLabels, false);
      if (modelHierarchyHasLabels) {
        createCompatibilityGxConstructor(out, false, typeDataName, false, false);
        createCompatibilityGxConstructor(out, true, typeDataName, false, false);
        createCompatibilityGxConstructor(out, false, typeDataName, true, true);
        createCompatibilityGxConstructor(out, true, typeDataName, true, true);
      }

      // Defaults to false when the module does not set it, so Java static create methods are the
      // default.
      boolean useGosuEnhancementsSetting = module.getBooleanSetting("gx.use-gosu-enhancements", false);
      if (useGosuEnhancementsSetting) {
        // For a type name a.b.Foo this gives a.b.enhancements.FooEnhancement.
        String enhancementName = ClassUtil.getPackage(typeDataName) + ".enhancements." + ClassUtil.getNameNoPackage(typeDataName) + "Enhancement";

        // A separate writer, because the enhancement is its own source file rather than part of
        // the element class written to out.
        CodegenWriter eOut = new CodegenWriter();

        String packageName = ClassUtil.getPackage(enhancementName);
        String nameNoPackage = ClassUtil.getNameNoPackage(enhancementName);
        eOut.println("package " + packageName);
        eOut.println();
        DeprecatedCodegenUtil.addCommonClassAnnotations(eOut);
        eOut.println("enhancement " + nameNoPackage + " : " + typeDataName + " {");

        createGxFactoryMethod_Gosu(eOut, rootTypeName, false, typeDataName, modelHierarchyHasLabels, false);
        createGxFactoryMethod_Gosu(eOut, rootTypeName, true, typeDataName, modelHierarchyHasLabels, false);
        if (modelHierarchyHasLabels) {
          createGxFactoryMethod_Gosu(eOut, rootTypeName, false, typeDataName, false, false);
          createGxFactoryMethod_Gosu(eOut, rootTypeName, true, typeDataName, false, false);
          createGxFactoryMethod_Gosu(eOut, rootTypeName, false, typeDataName, true, true);
          createGxFactoryMethod_Gosu(eOut, rootTypeName, true, typeDataName, true, true);
        }

        eOut.println();
        eOut.println("}");
        // The finished enhancement text is stored as UTF-8 bytes under a path derived from the
        // enhancement name with the gsx extension, marked as a source file.
        byte[] bytes = eOut.buildResult().getBytes(StandardCharsets.UTF_8);
        generatedFiles.add(new GeneratedFileInfo(
            bytes,
            CodegenRuntimeSupport.generateClassFilePath(enhancementName, "gsx"),
            GeneratedFileInfo.Type.SOURCE));
      }
      else {
        createGxFactoryMethod_Java(out, rootTypeName, false, typeDataName, modelHierarchyHasLabels, false);
        createGxFactoryMethod_Java(out, rootTypeName, true, typeDataName, modelHierarchyHasLabels, false);
        if (modelHierarchyHasLabels) {
          createGxFactoryMethod_Java(out, rootTypeName, false, typeDataName, false, false);
          createGxFactoryMethod_Java(out, rootTypeName, true, typeDataName, false, false);
          createGxFactoryMethod_Java(out, rootTypeName, false, typeDataName, true, true);
          createGxFactoryMethod_Java(out, rootTypeName, true, typeDataName, true, true);
        }
      }

      // Runs in both branches, so the accessors always land in the element class itself.
      additionalTopElement(out);
    }
  }

  /**
   * Writes enum Label implementing PropertyLabel: default_label first, then the given labels in
   * natural string order, comma-separated with none after the last, then a semicolon and the
   * getModel and getValue overrides. For labels {b, a} it yields default_label, a, b. getModel
   * returns this index's package name and getValue returns the constant's name. The only caller
   * passes a non-empty set, so at least one label follows default_label.
   */
  private void generateLabelsEnum(CodegenWriter out, Set<String> labels) {
    out.appendln()
        .append("  public enum Label implements ").append(PropertyLabel.class.getName()).appendln(" {")
        .append("    ").append(DEFAULT_LABEL).appendln(", // Every property of this model is implicitly annotated with this label. Use it if you want to marshal every single property in the model");
    List<String> labelStrings = new ArrayList<>(labels);
    labelStrings.sort(Comparator.naturalOrder());
    for (int i = 0; i < labelStrings.size(); i++) {
     out.append("    ").append(labelStrings.get(i));
      // labels.size() equals labelStrings.size() because the list is a copy of the set, so this
      // test marks the last element.
      if (i != labels.size() - 1) {
        out.appendln(",");
      }
    }
    out.appendln(";")
        .appendln()
        .appendln("    @Override")
        .appendln("    public String getModel() {")
        .append("      return \"").append(getPackageName()).appendln("\";")
        .appendln("    }")
        .appendln()
        .appendln("    @Override")
        .appendln("    public String getValue() {")
        .appendln("      return name();")
        .appendln("    }")
        .appendln("  }");
  }

  /**
   * Emits public static create, which builds a new element with its no-arg constructor, marshals
   * source into it and returns it. The declared parameter names must match the names
   * getArgumentList passes, and the target is the local variable xml.
   */
  private void createGxFactoryMethod_Java(CodegenWriter out, String rootTypeName, boolean includeGxOptions, String typeDataName, boolean includeLabels, boolean includeThroughLabels) {

    ArgumentList parameterList = getParameterList(rootTypeName, includeGxOptions, includeLabels, includeThroughLabels);
    ArgumentList argumentList = getArgumentList(includeGxOptions, includeLabels, "xml", includeThroughLabels);

    out.println();
    out.println("  public static " + typeDataName + " create(" + parameterList + ") {");
    addParameterNullabilityCheck(out, includeLabels, "labels");
    addParameterNullabilityCheck(out, includeThroughLabels, "throughLabels");
    out.println("    " + typeDataName + " xml = new " + typeDataName + "();");
    out.println("    " + GxRuntime.class.getName() + ".marshal(" + argumentList + ");");
    out.println("    return xml;");
    out.println("  }");
  }


  /**
   * Emits a guard that throws NullPointerException when the named parameter is null. It emits
   * nothing when addCheck is false, and callers pass false whenever that parameter is absent from
   * the signature.
   */
  private void addParameterNullabilityCheck(CodegenWriter out, boolean addCheck, String parameterName) {
    if (addCheck) {
      out.println("    if(" + parameterName + " == null) {");
      out.println("      throw new NullPointerException(\"" + parameterName + " should not be null\");");
      out.println("    }");
    }
  }

  /**
   * The emitted check refers to the parameter by the fixed name source, matching getParameterList.
   */
  private void addParameterTypeCheck(CodegenWriter out, String typeName) {
    out.println("    gw.internal.xml.portabletype.PortableTypeSystem.throwIfNotAssignable(\"" + typeName + "\", source);");
  }

  /**
   * Emits a deprecated public constructor, marked as pointing to create, which takes source as
   * Object and marshals it into this. Because source is untyped here, the emitted type check
   * enforces the root type at runtime rather than at compile time. this() comes first because Java
   * requires a delegating constructor call as the first statement, so the guards follow it.
   */
  private void createCompatibilityGxConstructor(CodegenWriter out, boolean includeGxOptions, String typeDataName, boolean includeLabels, boolean includeThroughLabels) {
    ArgumentList parameterList = getParameterList("Object", includeGxOptions, includeLabels, includeThroughLabels);

    ArgumentList argumentList = getArgumentList(includeGxOptions, includeLabels, "this", includeThroughLabels);

    out.println();
    out.println("@Deprecated() // use create method");
    DeprecatedCodegenUtil.addBackwardsCompatibilityReference(out, "create");
    DeprecatedCodegenUtil.addVerifiedApi(out);
    out.println("  public " + ClassUtil.getNameNoPackage(typeDataName) + "(" + parameterList + ") {");
    out.println("    this();");
    addParameterNullabilityCheck(out, includeLabels, "labels");
    addParameterNullabilityCheck(out, includeThroughLabels, "throughLabels");
    // The check fails at runtime if source is not assignable to the model's root type.
    addParameterTypeCheck(out, getParsedGxModel().getRootType());


    out.append("    ").appendClassRef(GxRuntime.class).append(".marshal(" + argumentList + ");").appendln();
    out.println("  }");

  }

  /**
   * Always returns five positional arguments: source, target, then options, labels and
   * throughLabels, with the literal null for each one not in the signature. For example, options
   * alone with target xml gives source, xml, options, null, null.
   */
  private ArgumentList getArgumentList(boolean includeGxOptions, boolean includeLabels, String targetArgument, boolean includeThroughLabels) {
    return new ArgumentList().add("source")
          .add(targetArgument)
          .add(includeGxOptions ? "options" : "null")
          .add(includeLabels ? "labels" : "null")
          .add(includeThroughLabels ? "throughLabels" : "null");
  }

  /**
   * Builds the matching Java parameters in the same order. source is typed by rootTypeName, which
   * is Object for compatibility constructors. labels accepts a Collection of any PropertyLabel
   * subtype, so collections of the generated Label enum fit.
   */
  private ArgumentList getParameterList(String rootTypeName, boolean includeGxOptions, boolean includeLabels, boolean includeThroughLabels) {
    ArgumentList parameterList = new ArgumentList();
    parameterList.add(rootTypeName + " source");
    if (includeGxOptions) {
      parameterList.add(GXOptions.class.getName() + " options");
    }
    if (includeLabels) {
      parameterList.add("java.util.Collection<? extends " + PropertyLabel.class.getName() + "> labels");
    }

    if (includeThroughLabels) {
      parameterList.add("java.util.Collection<String> throughLabels");
    }
    return parameterList;
  }

  /**
   * Emits final get$ShouldSend, get$HasExceptions and eachException members, each reading per-node
   * state from GxElementAdditionalData.forNode(this). eachException calls the block once per
   * recorded error, passing the Throwable first and its String key second.
   */
  private void additionalTopElement(CodegenWriter out) {
    out.println();
    out.append("  public final boolean get").append(SHOULD_SEND_PROPERTY_NAME).append("() {").appendln();
    out.append("    return gw.internal.xml.gx.GxElementAdditionalData.forNode(this).getShouldSend();").appendln();
    out.println("  }");
    out.println();
    out.append("  public final boolean get").append(HAS_EXCEPTIONS_PROPERTY_NAME).append("() {").appendln();
    out.append("    return gw.internal.xml.gx.GxElementAdditionalData.forNode(this).hasExceptions();").appendln();
    out.println("  }");
    out.println();
    out.append("  public final void ").append(EACH_EXCEPTION_METHOD_NAME).append("(").appendClassRef(GxModelExceptionBlock.class).append(" block){").appendln();
    out.append("    for (java.util.Map.Entry<String, Throwable> entry : gw.internal.xml.gx.GxElementAdditionalData.forNode(this).getErrors().entrySet()) {").appendln();
    out.append("      block.execute(entry.getValue(), entry.getKey());").appendln();
    out.println("    }");
    out.println("  }");
    out.println();
  }

  /**
   * Gosu counterpart of createGxFactoryMethod_Java. It uses Gosu name : type parameter syntax and
   * a static function returning typeDataName, and its own statements carry no semicolons. It
   * builds the same five marshal arguments inline rather than through getArgumentList.
   */
  private void createGxFactoryMethod_Gosu(CodegenWriter out, String rootTypeName, boolean includeGxOptions, String typeDataName, boolean includeLabels, boolean includeThroughLabels) {
    ArgumentList parameterList = new ArgumentList();
    parameterList.add("source : " + rootTypeName);
    if (includeGxOptions) {
      parameterList.add("options : " + GXOptions.class.getName());
    }

    if (includeLabels) {
      parameterList.add("labels : java.util.Collection<" + PropertyLabel.class.getName() + ">");
    }

    if (includeThroughLabels) {
      parameterList.add("throughLabels: java.util.Collection<String>");
    }

    ArgumentList argumentList = new ArgumentList().add("source")
        .add("xml")
        .add(includeGxOptions ? "options" : "null")
        .add(includeLabels ? "labels" : "null")
        .add(includeThroughLabels ? "throughLabels" : "null");

    out.println();
    out.println("  static function create(" + parameterList + ") : " + typeDataName + " {");
    addParameterNullabilityCheck(out, includeLabels, "labels");
    addParameterNullabilityCheck(out, includeThroughLabels, "throughLabels");

    out.println("    var xml = new " + typeDataName + "()");
    out.append("    ").appendClassRef(GxRuntime.class).append(".marshal(" + argumentList + ")").appendln();
    out.println("    return xml");
    out.println("  }");
  }
}
