/*
 * Schema index for a Gx model: the constructor parses the model bytes into a ParsedGxModel, hands
 * it to the superclass inside a GxSchemaSource, then reads that same parsed model back from the
 * schema resource. Top-level element types get a bytecode generator configured from the model's
 * root node, package name and root type; all other types get a no-op generator.
 */
package gw.internal.xml.gx;

import gw.internal.xml.BinaryDataProvider;
import gw.internal.xml.SchemaIndex;
import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.XmlSchemaTypeToJavaTypeMappings;
import gw.internal.xml.XmlTypeDataImpl;
import gw.internal.xml.codegen.bytecode.AdditionalCodeGenerator;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.simplevaluefactory.EnumSimpleValueFactory;
import gw.xml.XmlElement;
import gw.xml.XmlSerializationOptions;
import gw.xml.xsd.ArrayAction;
import gw.xsd.config.gx.GxModel;

import java.io.IOException;
import java.net.URI;

public class GxIndex extends SchemaIndex {
  private final ParsedGxModel _parsedGxModel;

  public static final String DEFAULT_LABEL = "default_label";

  static {
    // Runs once when the class loads, mapping the string schema type through an enum value factory
    // for ArrayAction.
    XmlSchemaTypeToJavaTypeMappings.map("string", new EnumSimpleValueFactory(ArrayAction.class), false, true);
  }

  public GxIndex(String packageName, XmlModule module, BinaryDataProvider binaryDataProvider, URI relativePathUri)
      throws IOException
  {
    // The parsed model has to exist before super runs, so a static helper builds it inside the
    // constructor argument.
    super(packageName, module, new GxSchemaSource(getParsedGxModel(packageName, module, binaryDataProvider), module, relativePathUri, binaryDataProvider), relativePathUri);
    GxSchemaSource schemaSource = (GxSchemaSource) getSchemaResource().getSchemaSource();
    _parsedGxModel = schemaSource.getParsedGxModel();
  }

  private static ParsedGxModel getParsedGxModel(String packageName, XmlModule module, BinaryDataProvider binaryDataProvider) throws IOException
  {
    return new ParsedGxModel(GxModel.parse(binaryDataProvider.getBytes()), packageName, module);
  }

  @Override
  public AdditionalCodeGenerator generateAdditionalCode(XmlTypeDataImpl typeData)
  {
    if (typeData instanceof XmlElementTypeDataImpl && ((XmlElementTypeDataImpl) typeData).getXsdElement().isTopLevel()) {
      GxIndexBytecodeGenerator codeGenerator = new GxIndexBytecodeGenerator();
      XmlModule module = typeData.getSchemaIndex().getModule();
      GxBranchNode rootNode = _parsedGxModel.getRootNode();
      // Root labels are the union of every leaf's labels, computed once lazily by GxBranchNode;
      // the hierarchy flag is true if any descendant reports labels for this module.
      return codeGenerator.setName(typeData.getName())
        .setLabels(rootNode.getCurrentModelLabels())
        .setModel(getPackageName())
        .setRootTypeName(_parsedGxModel.getRootType())
        .setModelHierarchyHasLabels(rootNode.modelHierarchyHasLabels(module))
        .setGenerateGosuEnhancement(module.getBooleanSetting("gx.use-gosu-enhancements", false));
    }
    return AdditionalCodeGenerator.NO_OP;
  }

  @Override
  public Class<? extends XmlElement> getBlueprintClass() {
    return GxModel.class;
  }

  public ParsedGxModel getParsedGxModel() {
    return _parsedGxModel;
  }

  @Override
  public boolean shouldPreservePropertyNamesAsCloselyAsPossible() {
    return true;
  }

  public XmlSerializationOptions getDefaultSerializationOptions() {
    XmlSerializationOptions rtn = new XmlSerializationOptions();
    // Serialization of these models skips validation by default.
    rtn.setValidate(false);
    return rtn;
  }
}
