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
import gw.xsd.config.gx.util;

import java.util.List;

import javax.annotation.Generated;
import javax.xml.namespace.QName;

@SimplePropertyProcessing
@Generated("gw.xml.codegen.XmlCodeGenerator")
@SuppressWarnings({"unused"})
@SuperTypeData(value = {})
public final class GxModel_Includes extends XmlElement {
  public static final QName $QNAME = new QName("http://guidewire.com/gx", "includes", "");
  public static final XmlNamespace $NAMESPACE = new XmlNamespace("http://guidewire.com/gx", "");
  public static final QName $ELEMENT_QNAME_Include = new QName("http://guidewire.com/gx", "include", "");

  private static final LockingLazyVar<XmlElementTypeDataImpl> TYPE = (LockingLazyVar) new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.anonymous.elements.GxModel_Includes", "gw.xsd.config.gx", false);

  public static XmlElementTypeData asTypeData() {
    return TYPE.get();
  }

  public final Class<? extends GxModel_Includes> get$Class() {
    Class<?> clz = this.getClass();
    return (Class<? extends GxModel_Includes>)clz;
  }

  private static final LockingLazyVar<XmlTypeInstanceTypeDataImpl> _defaultTypeInstanceType = (LockingLazyVar) new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes", "gw.xsd.config.gx", false);

  public static XmlTypeInstanceTypeData getDefaultTypeInstanceTypeData() {
    return _defaultTypeInstanceType.get();
  }

  /**
   * Returns this element's type instance cast to its complex type.
   */
  public final gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes get$TypeInstance() {
    return (gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes)super.get$TypeInstance().cast(gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes.class);
  }

  /**
   * Assigns a type instance to this element.
   *
   * @param $typeInstance The default type for this element.
   */
  public final void set$TypeInstance(gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes $typeInstance) {
    _state.setTypeInstance($typeInstance);
  }

  /**
   * Creates an XmlElement that represents a data object with no content or attributes.
   */
  public GxModel_Includes() {
    this(new gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes());
  }

  /**
   * Creates an XmlElement with the specified type value.
   */
  public GxModel_Includes(gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes gxModel_Includes) {
    super(201086548, $QNAME, TYPE.get(), _defaultTypeInstanceType.get(), gxModel_Includes);
  }

  private GxModel_Includes(XmlElementState xmle) {
    super(201086548, xmle);
  }

  public final void setInclude(List<GxModel_Includes_Include> $v) {
    _defaultTypeInstanceType.get().setPropertyValue(get$TypeInstance(), "_Include", $v);
  }

  @Autocreate({java.util.concurrent.Callable.class})
  @Autoinsert
  public final List<GxModel_Includes_Include> getInclude() {
    return (List<GxModel_Includes_Include>)_defaultTypeInstanceType.get().getPropertyValue(get$TypeInstance(), "_Include");
  }

}
