// Stand-in for the outside XML framework: the type data of a complex or simple type. Property names are
// "_" + the Java name of a child element or attribute, "_X_elem" for the elements of a
// simple-content child X, and "Value" for simple content.
package gw.internal.xml;

import gw.internal.xml.simplevaluefactory.XmlSimpleValueFactory;
import gw.xml.XmlElement;
import gw.xml.XmlException;
import gw.xml.XmlSimpleValue;
import gw.xml.XmlTypeInstance;
import gw.xml.XmlTypeInstanceTypeData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class XmlTypeInstanceTypeDataImpl extends XmlTypeDataImpl implements XmlTypeInstanceTypeData {
  private static final String ELEM_SUFFIX = "_elem";

  private final QName _qname;
  private final Map<String, XmlSchemaChildElementProperty> _elements = new LinkedHashMap<>();
  private final Map<String, XmlAttributeTypeDataImpl> _attributes = new LinkedHashMap<>();
  private XmlSimpleValueFactory _simpleValueFactory;
  private List<String> _enumerations;

  public XmlTypeInstanceTypeDataImpl(SchemaIndex schemaIndex, String name, QName qname) {
    super(schemaIndex, name);
    _qname = qname;
  }

  public QName getQName() {
    return _qname;
  }

  public void setSimpleContent(XmlSimpleValueFactory factory, List<String> enumerations) {
    _simpleValueFactory = factory;
    _enumerations = enumerations;
  }

  /**
   * This simple type read through another value factory (a type override).
   */
  public XmlTypeInstanceTypeDataImpl withSimpleValueFactory(XmlSimpleValueFactory factory) {
    XmlTypeInstanceTypeDataImpl copy = new XmlTypeInstanceTypeDataImpl(getSchemaIndex(), getName(), _qname);
    copy.setSimpleContent(factory, _enumerations);
    return copy;
  }

  public void addElement(String javaName, XmlSchemaChildElementProperty property) {
    _elements.put("_" + javaName, property);
  }

  public void addAttribute(String javaName, XmlAttributeTypeDataImpl attribute) {
    _attributes.put("_" + javaName, attribute);
  }

  public Collection<XmlSchemaChildElementProperty> getChildElementProperties() {
    return _elements.values();
  }

  public Collection<XmlAttributeTypeDataImpl> getAttributes() {
    return _attributes.values();
  }

  public XmlAttributeTypeDataImpl getAttribute(QName name) {
    return _attributes.values().stream().filter(a -> a.getQName().equals(name)).findFirst().orElse(null);
  }

  public XmlSchemaChildElementProperty getChildElementPropertyByElementName(QName name) {
    return _elements.values().stream().filter(p -> p.getElementName().equals(name)).findFirst().orElse(null);
  }

  public XmlSimpleValueFactory getSimpleValueFactory() {
    return _simpleValueFactory;
  }

  /**
   * Reads a lexical value of this simple type, refusing one outside its enumeration.
   */
  public XmlSimpleValue parseValue(String lexical) {
    if (_enumerations != null && !_enumerations.contains(lexical.trim())) {
      throw new XmlException(null, "Xml.NotInEnumeration", lexical, _enumerations);
    }
    return _simpleValueFactory.makeSimpleValue(_simpleValueFactory.parse(lexical));
  }

  public XmlTypeInstance newInstance() {
    return XmlTypeInstanceState.construct(getJavaClass(XmlTypeInstance.class), XmlTypeInstance.class, XmlTypeInstanceState.class, new XmlTypeInstanceState(this));
  }

  public void setPropertyValue(XmlTypeInstance typeInstance, String name, Object value) {
    if (name.equals("Value")) {
      typeInstance.get$State().setSimpleValue(value == null ? null : _simpleValueFactory.makeSimpleValue(value));
    } else if (_attributes.containsKey(name)) {
      _attributes.get(name).set(typeInstance, value);
    } else if (_elements.containsKey(name) && _elements.get(name).hasSimpleContent()) {
      XmlSchemaChildElementProperty property = _elements.get(name);
      List<XmlElement> elements = new ArrayList<>();
      for (Object item : value instanceof List ? (List<?>) value : value == null ? List.of() : List.of(value)) {
        XmlElement element = property.getElementTypeData().newElement();
        element.set$SimpleValue(property.getElementTypeData().getType().getSimpleValueFactory().makeSimpleValue(item));
        elements.add(element);
      }
      property.setValue(typeInstance, elements);
    } else {
      elementProperty(name).setValue(typeInstance, value);
    }
  }

  public Object getPropertyValue(XmlTypeInstance typeInstance, String name) {
    if (name.equals("Value")) {
      XmlSimpleValue value = typeInstance.get$State().getSimpleValue();
      return value == null ? null : value.getValue();
    }
    if (_attributes.containsKey(name)) {
      return _attributes.get(name).get(typeInstance);
    }
    if (_elements.containsKey(name) && _elements.get(name).hasSimpleContent()) {
      XmlSchemaChildElementProperty property = _elements.get(name);
      List<Object> values = new ArrayList<>();
      for (XmlElement element : typeInstance.get$State().getChildren(property.getElementName())) {
        XmlSimpleValue value = element.get$TypeInstance().get$State().getSimpleValue();
        values.add(value == null ? null : value.getValue());
      }
      return property.isRepeated() ? values : values.isEmpty() ? null : values.get(0);
    }
    return elementProperty(name).getValue(typeInstance);
  }

  private XmlSchemaChildElementProperty elementProperty(String name) {
    XmlSchemaChildElementProperty property = _elements.get(name.endsWith(ELEM_SUFFIX) ? name.substring(0, name.length() - ELEM_SUFFIX.length()) : name);
    if (property == null) {
      throw new IllegalArgumentException("No property " + name + " on " + getName());
    }
    return property;
  }
}
