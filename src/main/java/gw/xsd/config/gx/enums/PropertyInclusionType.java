package gw.xsd.config.gx.enums;

import gw.internal.xml.XmlEnumerationTypeDataImpl;
import gw.internal.xml.codegen.bytecode.InitTypeLockingLazyVar;
import gw.internal.xml.util.LockingLazyVar;
import gw.lang.SimplePropertyProcessing;
import gw.xml.IXmlSchemaEnumValue;
import gw.xml.XmlSimpleValue;
import gw.xsd.config.gx.util;

import javax.annotation.Generated;

@SuppressWarnings("all")
@Generated("gw.xml.codegen.XmlCodeGenerator")
@SimplePropertyProcessing
public enum PropertyInclusionType implements IXmlSchemaEnumValue
{
  KEY("KEY"),
  NORMAL("NORMAL");

  private static final LockingLazyVar<XmlEnumerationTypeDataImpl> TYPE = (LockingLazyVar) new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.enums.PropertyInclusionType", "gw.xsd.config.gx", false);

  private final String stringValue;

  private PropertyInclusionType(String stringValue)
  {
    this.stringValue = stringValue;
  }

  public final static PropertyInclusionType forValue(String value)
  {
    return (PropertyInclusionType)TYPE.get().cg_forValue(value);
  }

  public final static PropertyInclusionType forGosuValue(String value)
  {
    return PropertyInclusionType.forValue(value);
  }

  public final XmlSimpleValue getSimpleValue()
  {
    return TYPE.get().getEnumSimpleValue(this);
  }

  public final String getStringValue()
  {
    return this.stringValue;
  }

  public final String getSerializedValue()
  {
    return this.getStringValue();
  }

  public final String getValue()
  {
    return (String)TYPE.get().getEnumSimpleValue(PropertyInclusionType.this).getValue();
  }

  public final String getGosuValue()
  {
    return PropertyInclusionType.this.getValue();
  }

  public final String getCode()
  {
    return this.name();
  }

  public final int getOrdinal()
  {
    return this.ordinal();
  }

  @Override
  public final String toString()
  {
    return this.stringValue;
  }
}
