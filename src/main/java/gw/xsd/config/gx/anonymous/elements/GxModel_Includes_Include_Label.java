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
import gw.xml.XmlTypeInstanceTypeData;
import gw.xml.annotation.SuperTypeData;

import javax.annotation.Generated;

@Generated( "gw.xml.codegen.XmlCodeGenerator" )
@SimplePropertyProcessing
@SuperTypeData( { } )
public final class GxModel_Includes_Include_Label
  extends XmlElement
{  
  // --- START: STATIC SECTION ---

  /**
   * The static javax.xml.namespace.QName representing the
   * qualified name of this element.
   */
  public static final javax.xml.namespace.QName $QNAME = new javax.xml.namespace.QName(
    "http://guidewire.com/gx",
    "label",
    ""
  );

  /**
   * The static gw.xml.XmlNamespace representing the
   * namespace this element is in.
   */
  public static final gw.xml.XmlNamespace $NAMESPACE = new gw.xml.XmlNamespace(
    "http://guidewire.com/gx",
    ""
  );

  /**
   * Statically represents the handler for the gw.xml.XmlElementTypeData
   * of this {@link gw.xml.XmlElement} class.
   */
  private static final LockingLazyVar< XmlElementTypeDataImpl > TYPE =
    (LockingLazyVar) new InitTypeLockingLazyVar(
    gw.xsd.config.gx.util.SchemaAccess,
    "gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include_Label",
    "gw.xsd.config.gx" , false);
  /**
   * Statically represents the handler for the gw.xml.XmlTypeInstanceTypeData
   * of this {@link gw.xml.XmlElement} class.
   */
  private static final LockingLazyVar< XmlTypeInstanceTypeDataImpl > TYPEINSTANCETYPE =
    (LockingLazyVar) new InitTypeLockingLazyVar(
    gw.xsd.config.gx.util.SchemaAccess,
    "gw.xsd.w3c.xmlschema.types.simple.NCName",
    "gw.xsd.w3c.xmlschema" , true);

  /**
   * @return The static XmlTypeInstanceTypeData representing
   * the default XmlTypeInstanceTypeData of this element.
   */
  public static XmlTypeInstanceTypeData getDefaultTypeInstanceTypeData()
  {
    return TYPEINSTANCETYPE.get();
  }

  /**
   * This gets the underlying content of this element.
   *
   * @return The XmlType of this element.
   */
  public final  gw.xsd.w3c.xmlschema.types.simple.NCName get$TypeInstance_2()
  {
     return super.get$TypeInstance().cast(gw.xsd.w3c.xmlschema.types.simple.NCName.class);
  }

  /**
   * This allows this element to represent an entirely different type.
   */
  public final void set$TypeInstance(final gw.xsd.w3c.xmlschema.types.simple.NCName type)
  {
    _state.setTypeInstance(type );
  }

  /**
   * @return The statically represented type data for this element.
   */
  public static XmlElementTypeData asTypeData()
  {
    return TYPE.get();
  }

  public final Class<? extends GxModel_Includes_Include_Label> get$Class()
  {
    return this.getClass();
  }

  // --- END: STATIC SECTION ---

  // --- START: CONSTRUCTOR SECTION ---

  /**
   * Constructs a new instance of this gw.xml.XmlElement
   * with the default content type.  This is the same as calling
   * {@link #GxModel_Includes_Include_Label(gw.xsd.w3c.xmlschema.types.simple.NCName)}
   * with a new NCName.
   */
  public GxModel_Includes_Include_Label()
  {
    this( new gw.xsd.w3c.xmlschema.types.simple.NCName() );
  }

  /**
   * Constructs a new instance of this gw.xml.XmlElement
   * with the given type .
   *
   * @param typeData The type data used to populate this {@link gw.xml.XmlElement} .
   */
  public GxModel_Includes_Include_Label( gw.xsd.w3c.xmlschema.types.simple.NCName typeData )
  {
    super(933486002, GxModel_Includes_Include_Label.$QNAME , TYPE.get(), TYPEINSTANCETYPE.get(), typeData ) ;
  }

  /**
   * Constructs a new instance of this gw.xml.XmlElement
   * with the given state.  This is provided for internal use.
   *
   * @param state The type data used to populate this {@link gw.xml.XmlElement} .
   */
  private GxModel_Includes_Include_Label(XmlElementState state)
  {
    super(933486002, state);
  }
  
  // --- END: CONSTRUCTOR SECTION ---

  // --- START: TYPE SECTION ---

  /**
   * Convenience constructor to construct this element with the Value property
   * set.  This is the same as {@link #GxModel_Includes_Include_Label()} followed
   * by assigning the Value property.
   */
  public GxModel_Includes_Include_Label(java.lang.String Value)
  {
    this();
    set$Value( Value );
  }

  public final void setValue(java.lang.String val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPEINSTANCETYPE.get()).setPropertyValue(this.get$TypeInstance_2(),"Value",val);
  }

  public final void set$Value(java.lang.String val)
  {
    ((XmlTypeInstanceTypeDataImpl)TYPEINSTANCETYPE.get()).setPropertyValue(this.get$TypeInstance_2(),"Value",val);
  }

  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.lang.String getValue()
  {
    return (java.lang.String)((XmlTypeInstanceTypeDataImpl)TYPEINSTANCETYPE.get()).getPropertyValue(this.get$TypeInstance_2(),"Value");
  }

  @Autocreate(value=java.util.concurrent.Callable.class)
  @Autoinsert
  public final java.lang.String get$Value()
  {
    return (java.lang.String)((XmlTypeInstanceTypeDataImpl)TYPEINSTANCETYPE.get()).getPropertyValue(this.get$TypeInstance_2(),"Value");
  }

  // --- END: TYPE SECTION ---

}
