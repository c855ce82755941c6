/*
 * Builds one include entry inside a GxModel's includes element. Path, Type, PropertyInclusionType,
 * Model and XmlType are stored as named property values. The label is not a property: with_Label
 * wraps the string in a package-private label builder and adds that as a child element, so the
 * label ends up as element text.
 */
package gw.internal.xml.gx.builders;

import gw.internal.xml.schemabuilder.XmlElementBuilder;
import gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include;
import gw.xsd.config.gx.enums.PropertyInclusionType;

import javax.xml.namespace.QName;

public class GxModel_Includes_IncludeBuilder extends XmlElementBuilder<GxModel_Includes_IncludeBuilder, GxModel_Includes_Include> {

  public GxModel_Includes_IncludeBuilder() {
    super(GxModel_Includes_Include.class);
  }
  public GxModel_Includes_IncludeBuilder with_Path(String path) {
    return withPropertyValue("Path", path);
  }

  public GxModel_Includes_IncludeBuilder with_Type(String type) {
    return withPropertyValue("Type", type);
  }

  public GxModel_Includes_IncludeBuilder with_PropertyInclusionType(PropertyInclusionType propertyInclusionType) {
    return withPropertyValue("PropertyInclusionType", propertyInclusionType);
  }

  public GxModel_Includes_IncludeBuilder with_Model(String model) {
    return withPropertyValue("Model", model);
  }

  /**
   * The XmlType property takes a qualified name (namespace plus local part), not a plain string.
   */
  public GxModel_Includes_IncludeBuilder with_XmlType(QName qName) {
    return withPropertyValue("XmlType", qName);
  }

  public GxModel_Includes_IncludeBuilder with_Label(String label) {
    return withChild(new GxModel_Includes_Include_LabelBuilder().withLabel(label));
  }
}
