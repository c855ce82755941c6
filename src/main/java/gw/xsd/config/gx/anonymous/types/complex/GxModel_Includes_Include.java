package gw.xsd.config.gx.anonymous.types.complex;

import gw.internal.xml.XmlTypeInstanceState;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.internal.xml.codegen.bytecode.InitTypeLockingLazyVar;
import gw.internal.xml.util.LockingLazyVar;
import gw.lang.Autocreate;
import gw.lang.Autoinsert;
import gw.lang.SimplePropertyProcessing;
import gw.xml.XmlTypeInstanceTypeData;
import gw.xml.annotation.SuperTypeData;
import gw.xsd.w3c.xmlschema.types.complex.AnyType;

import javax.annotation.Generated;
import javax.xml.namespace.QName;

@Generated( "gw.xml.codegen.XmlCodeGenerator" )
@SimplePropertyProcessing
@SuperTypeData( { AnyType.class } )
public class GxModel_Includes_Include
  
  extends AnyType
{
  public static final QName $ELEMENT_QNAME_Label = new QName(
    "http://guidewire.com/gx",
    "label",
    ""
  );
  
  public static final QName $ATTRIBUTE_QNAME_Path = new QName(
    "",
    "path",
    ""
  );
  
  public static final QName $ATTRIBUTE_QNAME_Type = new QName(
    "",
    "type",
    ""
  );
  
  public static final QName $ATTRIBUTE_QNAME_XmlType = new QName(
    "",
    "xmlType",
    ""
  );
  
  public static final QName $ATTRIBUTE_QNAME_PropertyInclusionType = new QName(
    "",
    "propertyInclusionType",
    ""
  );
  
  public static final QName $ATTRIBUTE_QNAME_Model = new QName(
    "",
    "model",
    ""
  );
  
  private static final LockingLazyVar< XmlTypeInstanceTypeDataImpl > TYPE =
    (LockingLazyVar) new InitTypeLockingLazyVar(
    gw.xsd.config.gx.util.SchemaAccess,
    "gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes_Include",
    "gw.xsd.config.gx" , false);

  /**
   * Statically represents the handler for the {@link XmlTypeInstance} data type
   * of this class.
   */
  public static XmlTypeInstanceTypeData asTypeData()
  {
    return TYPE.get();
  }

  /**
   * Returns the runtime class of this instance.
   */
  public Class<? extends GxModel_Includes_Include> get$Class()
  {
    return this.getClass();
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   */
  public GxModel_Includes_Include()
  {
    super(-549582685, TYPE.get());
  }

  /**
   * Constructs a new instance of this gw.xml.XmlTypeInstance
   * with the given state.  This is provided for internal use.
   *
   * @param state The type data used to populate this {@link gw.xml.XmlTypeInstance} .
   */
  private GxModel_Includes_Include(XmlTypeInstanceState state)
  {
    super(-549582685, state);
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   * This is provided as a means for further extension of
   * XmlTypeInstance.
   */
  protected GxModel_Includes_Include(int uniqueId, XmlTypeInstanceTypeDataImpl impl)
  {
    super(uniqueId, impl);
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   * This is provided as a means for further extension of gw.xml.XmlTypeInstance.
   *
   * @param state The type data used to populate this gw.xml.XmlTypeInstance.
   */
  protected GxModel_Includes_Include(int uniqueId, XmlTypeInstanceState state)
  {
    super(uniqueId, state);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Label
   */
  public final void setLabel(java.util.List<java.lang.String> val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Label",val);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Label_elem
   */
  public final void setLabel_elem(java.util.List<gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include_Label> val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Label_elem",val);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Path
   */
  public final void setPath(java.lang.String val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Path",val);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Type
   */
  public final void setType(java.lang.String val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Type",val);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.XmlType
   */
  public final void setXmlType(javax.xml.namespace.QName val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_XmlType",val);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.PropertyInclusionType
   */
  public final void setPropertyInclusionType(gw.xsd.config.gx.enums.PropertyInclusionType val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_PropertyInclusionType",val);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Model
   */
  public final void setModel(java.lang.String val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Model",val);
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Label
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.util.List<java.lang.String> getLabel()
  {
    return (java.util.List<java.lang.String>)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Label");
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Label_elem
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.util.List<gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include_Label> getLabel_elem()
  {
    return (java.util.List<gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include_Label>)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Label_elem");
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Path
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.lang.String getPath()
  {
    return (java.lang.String)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Path");
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Type
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.lang.String getType()
  {
    return (java.lang.String)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Type");
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.XmlType
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final javax.xml.namespace.QName getXmlType()
  {
    return (javax.xml.namespace.QName)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_XmlType");
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.PropertyInclusionType
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final gw.xsd.config.gx.enums.PropertyInclusionType getPropertyInclusionType()
  {
    return (gw.xsd.config.gx.enums.PropertyInclusionType)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_PropertyInclusionType");
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include.Model
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.lang.String getModel()
  {
    return (java.lang.String)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Model");
  }
  
  @Override
  public GxModel_Includes_Include get$TypeInstance()
  {
    return this;
  }
}
