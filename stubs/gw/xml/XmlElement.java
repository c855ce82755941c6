// Stand-in for the outside XML framework: an XML element: its QName, type data, type instance, nil flag and
// declared namespaces, kept in an XmlElementState. Identity equals/hashCode.
package gw.xml;

import gw.internal.xml.XmlElementState;
import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.XmlSerializer;
import gw.internal.xml.XmlTypeInstanceState;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.internal.xml.module.XmlModule;

import javax.xml.namespace.QName;

public class XmlElement {
  protected XmlElementState _state;

  protected XmlElement(int uniqueId, QName qname, XmlElementTypeDataImpl typeData, XmlTypeInstanceTypeDataImpl typeInstanceTypeData, XmlTypeInstance typeInstance) {
    _state = new XmlElementState(qname, typeData, typeInstance);
  }

  protected XmlElement(int uniqueId, XmlElementState state) {
    _state = state;
  }

  /**
   * An element of the XSD vocabulary, which has no type data.
   */
  protected XmlElement(QName qname, XmlTypeInstance typeInstance) {
    _state = new XmlElementState(qname, null, typeInstance);
  }

  protected XmlElement(QName qname) {
    this(qname, new XmlTypeInstance(0, (XmlTypeInstanceTypeDataImpl) null));
  }

  /**
   * The constructor of the element classes that XmlCodeGenerator makes: binds to the named element
   * type data of the module's schema package.
   */
  protected XmlElement(String moduleName, String schemaPackage, String typeName) {
    this((XmlElementTypeDataImpl) XmlModule.forName(moduleName).findResourceBySchemaPackage(schemaPackage).getSchemaIndex().getTypeData(typeName));
  }

  private XmlElement(XmlElementTypeDataImpl typeData) {
    this(0, typeData.getQName(), typeData, typeData.getType(), typeData.getType().newInstance());
  }

  public final XmlElementState get$State() {
    return _state;
  }

  public XmlTypeInstance get$TypeInstance() {
    return _state.getTypeInstance();
  }

  public XmlElementTypeData get$TypeData() {
    return _state.getTypeData();
  }

  public QName get$QName() {
    return _state.getQName();
  }

  public void set$Nil(boolean nil) {
    _state.setNil(nil);
  }

  public void set$SimpleValue(XmlSimpleValue value) {
    _state.getTypeInstance().get$State().setSimpleValue(value);
  }

  public void declareNamespace(XmlNamespace namespace) {
    _state.getNamespaces().add(namespace);
  }

  public void declareNamespace(String uri, String prefix) {
    declareNamespace(new XmlNamespace(uri, prefix));
  }

  public void setAttributeValue(String localName, String value) {
    setAttributeValue(new QName(localName), value);
  }

  public void setAttributeValue(QName name, String value) {
    setAttributeSimpleValue(name, value == null ? null : new XmlSimpleValue(value, value));
  }

  public void setAttributeSimpleValue(QName name, XmlSimpleValue value) {
    _state.getTypeInstance().get$State().setAttribute(name, value);
  }

  public void addChild(XmlElement child) {
    _state.getTypeInstance().addChild(child);
  }

  public <T> T cast(Class<T> type) {
    return type.isInstance(this) ? type.cast(this) : XmlTypeInstanceState.construct(type, XmlElement.class, XmlElementState.class, _state);
  }

  /**
   * This element written as XML text, UTF-8.
   */
  public String asUTFString() {
    return XmlSerializer.write(this);
  }
}
