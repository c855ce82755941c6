/*
 * Builds the includes element that sits under a GxModel; with_Include nests an include builder as
 * a child element and returns this builder type for chaining.
 */
package gw.internal.xml.gx.builders;

import gw.internal.xml.schemabuilder.XmlElementBuilder;
import gw.xsd.config.gx.anonymous.elements.GxModel_Includes;

public class GxModel_IncludesBuilder extends XmlElementBuilder<GxModel_IncludesBuilder, GxModel_Includes> {

  public GxModel_IncludesBuilder() {
    super(GxModel_Includes.class);
  }

  public GxModel_IncludesBuilder with_Include(GxModel_Includes_IncludeBuilder include) {
    return withChild(include);
  }

}
