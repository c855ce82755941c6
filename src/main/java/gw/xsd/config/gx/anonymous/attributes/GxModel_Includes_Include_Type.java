package gw.xsd.config.gx.anonymous.attributes;

import gw.internal.xml.XmlAttributeTypeDataImpl;
import gw.internal.xml.codegen.bytecode.InitTypeLockingLazyVar;
import gw.internal.xml.util.LockingLazyVar;
import gw.lang.SimplePropertyProcessing;
import gw.xml.XmlElement;
import gw.xml.XmlNamespace;
import gw.xml.XmlSimpleValue;
import gw.xml.XmlTypeInstance;
import gw.xsd.config.gx.util;

import javax.annotation.Generated;
import javax.xml.namespace.QName;

@SimplePropertyProcessing
@Generated("gw.xml.codegen.XmlCodeGenerator")
@SuppressWarnings({"unused"})
public final class GxModel_Includes_Include_Type {
  public static final QName $QNAME = new QName("", "type", "");
  public static final XmlNamespace $NAMESPACE = new XmlNamespace("", "");


  private static final LockingLazyVar<XmlAttributeTypeDataImpl> TYPE = (LockingLazyVar) new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.anonymous.attributes.GxModel_Includes_Include_Type", "gw.xsd.config.gx", false);

  /**
   * Assigns the specified value to the specified type instance's attribute.
   *
   * @param typeInstance The type instance to assign the value to.
   * @param rawValue     The raw string value to assign.
   */
  public static void set(XmlTypeInstance typeInstance, String rawValue) {
    TYPE.get().set(typeInstance, rawValue);
  }

  /**
   * Assigns the specified value to the specified element's attribute.
   *
   * @param element  The element to assign the value to.
   * @param rawValue The raw string value to assign.
   */
  public static void set(XmlElement element, String rawValue) {
    TYPE.get().set(element, rawValue);
  }

  /**
   * Creates a simple value for this attribute.
   *
   * @param typedValue A basic typed value applicable to the underlying simple type.
   */
  public static XmlSimpleValue createSimpleValue(String typedValue) {
    return TYPE.get().createSimpleValue(typedValue);
  }

  private GxModel_Includes_Include_Type() {
  }
}
