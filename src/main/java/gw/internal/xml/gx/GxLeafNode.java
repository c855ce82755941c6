/*
 * Holds one leaf of a parsed model: its dot path, type specification, XML type, inclusion type,
 * optional referenced model name, its own labels and a one-shot validation callback.
 * modelHierarchyHasLabels answers true from the node's own labels. Otherwise it resolves the
 * referenced model and asks that model's root node, with a flag that stops a node being searched
 * twice during one walk.
 */
package gw.internal.xml.gx;

import gw.internal.xml.module.XmlModule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public class GxLeafNode extends GxNode {

  private final String _typeSpecification;
  private final GxPropertyInclusionType _propertyInclusionType;
  private final String _referencedModel;
  private final QName _xmlType;
  private final Set<String> _labels;
  
  /**
   * Deferred runtime validation of this node; it is run at most once, by performRuntimeValidation.
   */
  private Runnable _runtimeValidation;

  /**
   * This flag is true only while this node is resolving its referenced model, so a cycle that
   * leads back here answers false instead of recursing forever.
   */
  private boolean searchingLabelsInReferencedModels = false;

  public GxLeafNode(String fullDotPath, String typeSpecification, QName xmlType, GxPropertyInclusionType propertyInclusionType, String referencedModel, Runnable runtimeValidation, List<String> labels) {
    super(fullDotPath);
    _typeSpecification = typeSpecification;
    _xmlType = xmlType;
    _propertyInclusionType = propertyInclusionType;
    _referencedModel = referencedModel;
    _runtimeValidation = runtimeValidation;
    // Copying into a set collapses duplicate labels and detaches the node from later changes to
    // the caller's list.
    _labels = new HashSet<>(labels);
  }

  public String getTypeSpecification() {
    return _typeSpecification;
  }

  public GxPropertyInclusionType getPropertyInclusionType() {
    return _propertyInclusionType;
  }

  public String getReferencedModel() {
    return _referencedModel;
  }

  public QName getXmlType() {
    return _xmlType;
  }

  public void performRuntimeValidation() {
    if (_runtimeValidation != null) {
      _runtimeValidation.run();
      // The callback is cleared only after run returns normally, so later calls do nothing. A
      // validation that throws is attempted again on the next call.
      _runtimeValidation = null;
    }
  }

  @Override
  public Set<String> getCurrentModelLabels() {
    return _labels;
  }

  @Override
  public boolean modelHierarchyHasLabels(XmlModule module) {
    if (!_labels.isEmpty()) {
      return true;
    }

    if (_referencedModel == null) {
      return false;
    }

    if (searchingLabelsInReferencedModels) {
      // guards against endless recursion through circular model references
      return false;
    }

    searchingLabelsInReferencedModels = true;

    try {
      GxIndex gxIndex = GxRuntime.resolveReferencedModelSpecification(_referencedModel, module);

      return gxIndex.getParsedGxModel().getRootNode().modelHierarchyHasLabels(module);
    } finally {
      searchingLabelsInReferencedModels = false;
    }
  }
}
