/*
 * Builds a GxModel element by chaining with_Type, which sets the Type property, and with_Includes,
 * which nests an includes builder as a child element.
 */
package gw.internal.xml.gx.builders;

import gw.internal.xml.schemabuilder.XmlElementBuilder;
import gw.xsd.config.gx.GxModel;

public class GxModelBuilder extends XmlElementBuilder<GxModelBuilder, GxModel> {

  public GxModelBuilder() {
    super(GxModel.class);
  }

  public GxModelBuilder with_Type(String type) {
    return withPropertyValue("Type", type);
  }

  public GxModelBuilder with_Includes(GxModel_IncludesBuilder includes) {
    return withChild(includes);
  }
}
