/*
 * Package-private builder for the label child of an include entry; withLabel puts the given string
 * in as element text, and GxModel_Includes_IncludeBuilder.with_Label constructs and attaches it.
 */
package gw.internal.xml.gx.builders;

import gw.internal.xml.schemabuilder.XmlElementBuilder;
import gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include_Label;

class GxModel_Includes_Include_LabelBuilder extends XmlElementBuilder<GxModel_Includes_Include_LabelBuilder, GxModel_Includes_Include_Label> {

  GxModel_Includes_Include_LabelBuilder() {
    super( GxModel_Includes_Include_Label.class );
  }

  GxModel_Includes_Include_LabelBuilder withLabel( String label ) {
    return withText( label );
  }
}
