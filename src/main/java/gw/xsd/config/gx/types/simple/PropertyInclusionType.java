package gw.xsd.config.gx.types.simple;

import gw.internal.xml.XmlTypeInstanceState;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.internal.xml.codegen.bytecode.InitTypeLockingLazyVar;
import gw.internal.xml.util.LockingLazyVar;
import gw.lang.Autocreate;
import gw.lang.Autoinsert;
import gw.lang.SimplePropertyProcessing;
import gw.xml.XmlNamespace;
import gw.xml.XmlTypeInstance;
import gw.xml.XmlTypeInstanceTypeData;
import gw.xml.annotation.SuperTypeData;
import gw.xsd.config.gx.util;

import java.util.concurrent.Callable;

import javax.annotation.Generated;
import javax.xml.namespace.QName;

@SuppressWarnings("all")
@Generated("gw.xml.codegen.XmlCodeGenerator")
@SimplePropertyProcessing
@SuperTypeData(gw.xsd.w3c.xmlschema.types.simple.String.class)
public class PropertyInclusionType extends XmlTypeInstance
{
  public final static QName $QNAME = new QName("http://guidewire.com/gx", "propertyInclusionType", "");

  public final static XmlNamespace $NAMESPACE = new XmlNamespace("http://guidewire.com/gx", "");
  private static final LockingLazyVar<XmlTypeInstanceTypeDataImpl> TYPE = (LockingLazyVar) new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.types.simple.PropertyInclusionType", "gw.xsd.config.gx", false);

  public PropertyInclusionType()
  {
    super(611058510, TYPE.get());
  }

  public PropertyInclusionType(gw.xsd.config.gx.enums.PropertyInclusionType arg)
  {
    this();
    setValue(arg);
  }

  private PropertyInclusionType(XmlTypeInstanceState xmlTypeInstanceState)
  {
    super(611058510, xmlTypeInstanceState);
  }

  public static XmlTypeInstanceTypeData asTypeData()
  {
    return (XmlTypeInstanceTypeData)TYPE.get();
  }

  public Class<? extends PropertyInclusionType> get$Class()
  {
    return (Class<? extends PropertyInclusionType>)this.getClass();
  }


  public final void setValue(gw.xsd.config.gx.enums.PropertyInclusionType arg)
  {
    TYPE.get().setPropertyValue(this, "Value", arg);
  }

  public final void set$Value(gw.xsd.config.gx.enums.PropertyInclusionType arg)
  {
    TYPE.get().setPropertyValue(this, "Value", arg);
  }

  @Autocreate(Callable.class)
  @Autoinsert
  public final gw.xsd.config.gx.enums.PropertyInclusionType getValue()
  {
    return (gw.xsd.config.gx.enums.PropertyInclusionType)TYPE.get().getPropertyValue(this, "Value");
  }

  @Autocreate(Callable.class)
  @Autoinsert
  public final gw.xsd.config.gx.enums.PropertyInclusionType get$Value()
  {
    return (gw.xsd.config.gx.enums.PropertyInclusionType)TYPE.get().getPropertyValue(this, "Value");
  }

  @Override
  public PropertyInclusionType get$TypeInstance()
  {
    return this;
  }


}
