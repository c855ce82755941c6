// Stand-in for the outside XML framework: the type data of an attribute declaration.
package gw.internal.xml;

import gw.xml.XmlElement;
import gw.xml.XmlSimpleValue;
import gw.xml.XmlTypeInstance;

import javax.xml.namespace.QName;

public class XmlAttributeTypeDataImpl extends XmlTypeDataImpl {
  private final QName _qname;
  private final XmlTypeInstanceTypeDataImpl _type;
  private final boolean _required;
  private final String _default;

  public XmlAttributeTypeDataImpl(SchemaIndex schemaIndex, String name, QName qname, XmlTypeInstanceTypeDataImpl type, boolean required, String defaultValue) {
    super(schemaIndex, name);
    _qname = qname;
    _type = type;
    _required = required;
    _default = defaultValue;
  }

  public QName getQName() {
    return _qname;
  }

  public XmlTypeInstanceTypeDataImpl getType() {
    return _type;
  }

  public boolean isRequired() {
    return _required;
  }

  public void set(XmlTypeInstance typeInstance, Object value) {
    typeInstance.get$State().setAttribute(_qname, value == null ? null : createSimpleValue(value));
  }

  public void set(XmlElement element, Object value) {
    set(element.get$TypeInstance(), value);
  }

  public XmlSimpleValue createSimpleValue(Object value) {
    return _type.getSimpleValueFactory().makeSimpleValue(value);
  }

  /**
   * The attribute's value, or the schema's default when it is not set.
   */
  public Object get(XmlTypeInstance typeInstance) {
    XmlSimpleValue value = typeInstance.get$State().getAttributes().get(_qname);
    if (value == null) {
      return _default == null ? null : _type.parseValue(_default).getValue();
    }
    return value.getValue();
  }
}
