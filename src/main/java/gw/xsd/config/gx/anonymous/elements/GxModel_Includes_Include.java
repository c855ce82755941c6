package gw.xsd.config.gx.anonymous.elements;

import gw.internal.xml.XmlElementState;
import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.internal.xml.codegen.bytecode.InitTypeLockingLazyVar;
import gw.internal.xml.util.LockingLazyVar;
import gw.lang.Autocreate;
import gw.lang.Autoinsert;
import gw.lang.SimplePropertyProcessing;
import gw.xml.XmlElement;
import gw.xml.XmlElementTypeData;
import gw.xml.XmlNamespace;
import gw.xml.XmlTypeInstanceTypeData;
import gw.xml.annotation.SuperTypeData;
import gw.xsd.config.gx.enums.PropertyInclusionType;
import gw.xsd.config.gx.util;

import java.util.List;

import javax.annotation.Generated;
import javax.xml.namespace.QName;

@SimplePropertyProcessing
@Generated("gw.xml.codegen.XmlCodeGenerator")
@SuppressWarnings({"unused"})
@SuperTypeData(value = {})
public final class GxModel_Includes_Include extends XmlElement {
  public static final QName $QNAME = new QName("http://guidewire.com/gx", "include", "");
  public static final XmlNamespace $NAMESPACE = new XmlNamespace("http://guidewire.com/gx", "");
  public static final QName $ELEMENT_QNAME_Label = new QName("http://guidewire.com/gx", "label", "");
  public static final QName $ATTRIBUTE_QNAME_Path = new QName("", "path", "");
  public static final QName $ATTRIBUTE_QNAME_Type = new QName("", "type", "");
  public static final QName $ATTRIBUTE_QNAME_XmlType = new QName("", "xmlType", "");
  public static final QName $ATTRIBUTE_QNAME_PropertyInclusionType = new QName("", "propertyInclusionType", "");
  public static final QName $ATTRIBUTE_QNAME_Model = new QName("", "model", "");

  private static final LockingLazyVar<XmlElementTypeDataImpl> TYPE = (LockingLazyVar) new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include", "gw.xsd.config.gx", false);

  public static XmlElementTypeData asTypeData() {
    return TYPE.get();
  }

  public final Class<? extends GxModel_Includes_Include> get$Class() {
    Class<?> clz = this.getClass();
    return (Class<? extends GxModel_Includes_Include>)clz;
  }

  private static final LockingLazyVar<XmlTypeInstanceTypeDataImpl> _defaultTypeInstanceType = (LockingLazyVar) new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include", "gw.xsd.config.gx", false);

  public static XmlTypeInstanceTypeData getDefaultTypeInstanceTypeData() {
    return _defaultTypeInstanceType.get();
  }

  /**
   * Returns this element's type instance cast to its complex type.
   */
  public final gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include get$TypeInstance() {
    return (gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include)super.get$TypeInstance().cast(gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include.class);
  }

  /**
   * Assigns a type instance to this element.
   *
   * @param $typeInstance The default type for this element.
   */
  public final void set$TypeInstance(gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include $typeInstance) {
    _state.setTypeInstance($typeInstance);
  }

  /**
   * Creates an XmlElement that represents a data object with no content or attributes.
   */
  public GxModel_Includes_Include() {
    this(new gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include());
  }

  /**
   * Creates an XmlElement with the specified type value.
   */
  public GxModel_Includes_Include(gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include gxModel_Includes_Include) {
    super(1464620445, $QNAME, TYPE.get(), _defaultTypeInstanceType.get(), gxModel_Includes_Include);
  }

  private GxModel_Includes_Include(XmlElementState xmle) {
    super(1464620445, xmle);
  }

  public final void setLabel(List<String> $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_Label", $v);
  }

  public final void setLabel_elem(List<GxModel_Includes_Include_Label> $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_Label_elem", $v);
  }

  public final void setPath(String $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_Path", $v);
  }

  public final void setType(String $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_Type", $v);
  }

  public final void setXmlType(QName $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_XmlType", $v);
  }

  public final void setPropertyInclusionType(PropertyInclusionType $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_PropertyInclusionType", $v);
  }

  public final void setModel(String $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_Model", $v);
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final List<String> getLabel() {
    return (List<String>)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_Label");
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final List<GxModel_Includes_Include_Label> getLabel_elem() {
    return (List<GxModel_Includes_Include_Label>)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_Label_elem");
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final String getPath() {
    return (String)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_Path");
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final String getType() {
    return (String)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_Type");
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final QName getXmlType() {
    return (QName)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_XmlType");
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final PropertyInclusionType getPropertyInclusionType() {
    return (PropertyInclusionType)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_PropertyInclusionType");
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final String getModel() {
    return (String)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_Model");
  }

}
