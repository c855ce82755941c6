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
public class GxModel_Includes
  
  extends AnyType
{
  public static final QName $ELEMENT_QNAME_Include = new QName(
    "http://guidewire.com/gx",
    "include",
    ""
  );
  
  private static final LockingLazyVar< XmlTypeInstanceTypeDataImpl > TYPE =
    (LockingLazyVar) new InitTypeLockingLazyVar(
    gw.xsd.config.gx.util.SchemaAccess,
    "gw.xsd.config.gx.anonymous.types.complex.GxModel_Includes",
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
  public Class<? extends GxModel_Includes> get$Class()
  {
    return this.getClass();
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   */
  public GxModel_Includes()
  {
    super(-344166566, TYPE.get());
  }

  /**
   * Constructs a new instance of this gw.xml.XmlTypeInstance
   * with the given state.  This is provided for internal use.
   *
   * @param state The type data used to populate this {@link gw.xml.XmlTypeInstance} .
   */
  private GxModel_Includes(XmlTypeInstanceState state)
  {
    super(-344166566, state);
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   * This is provided as a means for further extension of
   * XmlTypeInstance.
   */
  protected GxModel_Includes(int uniqueId, XmlTypeInstanceTypeDataImpl impl)
  {
    super(uniqueId, impl);
  }

  /**
   * Constructs an instance of this gw.xml.XmlTypeInstance.
   * This is provided as a means for further extension of gw.xml.XmlTypeInstance.
   *
   * @param state The type data used to populate this gw.xml.XmlTypeInstance.
   */
  protected GxModel_Includes(int uniqueId, XmlTypeInstanceState state)
  {
    super(uniqueId, state);
  }

  /**
   * Modifies gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include
   */
  public final void setInclude(java.util.List<gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include> val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPE.get()).setPropertyValue(this,"_Include",val);
  }

  /**
   * Auto-generated property accessor for gw.xsd.config.gx.anonymous.types.complex.GxModel.Includes.Include
   */
  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.util.List<gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include> getInclude()
  {
    return (java.util.List<gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include>)((XmlTypeInstanceTypeDataImpl)TYPE.get()).getPropertyValue(this,"_Include");
  }
  
  @Override
  public GxModel_Includes get$TypeInstance()
  {
    return this;
  }
}
