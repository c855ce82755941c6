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
public class GxModel
  
  extends AnyType
{
  public static final QName $ELEMENT_QNAME_Includes = new QName(
    "http://guidewire.com/gx",
    "includes",
    ""
  );
  
  public static final QName $ATTRIBUTE_QNAME_Type = new QName(
    "",
    "type",
    ""
  );
  
  private static final LockingLazyVar< XmlTypeInstanceTypeDataImpl > TYPE =
    (LockingLazyVar) new InitTypeLockingLazyVar(
    gw.xsd.config.gx.util.SchemaAccess,
    "gw.xsd.config.gx.anonymous.types.complex.GxModel",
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
  public Class<? extends GxModel> get$Class()
  {
    return this.getClass();
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   */
  public GxModel()
  {
    super(835777776, TYPE.get());
  }

  /**
   * Constructs a new instance of this gw.xml.XmlTypeInstance
   * with the given state.  This is provided for internal use.
   *
   * @param state The type data used to populate this {@link gw.xml.XmlTypeInstance} .
   */
  private GxModel(XmlTypeInstanceState state)
  {
    super(835777776, state);
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   * This is provided as a means for further extension of
   * XmlTypeInstance.
   */
  protected GxModel(int uniqueId, XmlTypeInstanceTypeDataImpl impl)
  {
    super(uniqueId, impl);
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   * This is provided as a means for further extension of gw.xml.XmlTypeInstance.
   *
   * @param state The type data used to populate this gw.xml.XmlTypeInstance.
   */
  protected GxModel(int uniqueId, XmlTypeInstanceState state)
  {
    super(uniqueId, state);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes
   */
  public final void setIncludes(gw.xsd.config.gx.anonymous.elements.GxModel_Includes val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Includes",val);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Type
   */
  public final void setType(java.lang.String val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Type",val);
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final gw.xsd.config.gx.anonymous.elements.GxModel_Includes getIncludes()
  {
    return (gw.xsd.config.gx.anonymous.elements.GxModel_Includes)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Includes");
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Type
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.lang.String getType()
  {
    return (java.lang.String)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Type");
  }
  
  @Override
  public GxModel get$TypeInstance()
  {
    return this;
  }
}
