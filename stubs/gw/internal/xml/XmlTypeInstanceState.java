// Stand-in for the outside XML framework: what an XmlTypeInstance holds: its type data, attributes, child
// elements in schema order, and simple value.
package gw.internal.xml;

import gw.xml.XmlElement;
import gw.xml.XmlSimpleValue;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class XmlTypeInstanceState {
  private final XmlTypeInstanceTypeDataImpl _typeData;
  private final Map<QName, XmlSimpleValue> _attributes = new LinkedHashMap<>();
  private final List<XmlElement> _children = new ArrayList<>();
  private XmlSimpleValue _simpleValue;

  public XmlTypeInstanceState(XmlTypeInstanceTypeDataImpl typeData) {
    _typeData = typeData;
  }

  public XmlTypeInstanceTypeDataImpl getTypeData() {
    return _typeData;
  }

  public Map<QName, XmlSimpleValue> getAttributes() {
    return _attributes;
  }

  public void setAttribute(QName name, XmlSimpleValue value) {
    if (value == null) {
      _attributes.remove(name);
    } else {
      _attributes.put(name, value);
    }
  }

  public List<XmlElement> getChildren() {
    return _children;
  }

  public List<XmlElement> getChildren(QName name) {
    List<XmlElement> result = new ArrayList<>();
    for (XmlElement child : _children) {
      if (child.get$QName().equals(name)) {
        result.add(child);
      }
    }
    return result;
  }

  public void removeChildren(QName name) {
    _children.removeIf(child -> child.get$QName().equals(name));
  }

  /**
   * Adds the child after the children that the schema's sequence puts before or with it.
   */
  public void addChild(XmlElement child) {
    int position = _children.size();
    int order = order(child);
    while (position > 0 && order(_children.get(position - 1)) > order) {
      position--;
    }
    _children.add(position, child);
  }

  private int order(XmlElement child) {
    XmlSchemaChildElementProperty property = _typeData == null ? null : _typeData.getChildElementPropertyByElementName(child.get$QName());
    return property == null ? Integer.MAX_VALUE : property.getIndex();
  }

  public XmlSimpleValue getSimpleValue() {
    return _simpleValue;
  }

  public void setSimpleValue(XmlSimpleValue simpleValue) {
    _simpleValue = simpleValue;
  }

  /**
   * Makes a type of the state's kind through its (state) constructor, or else through the
   * fallback type's (int, state) constructor.
   */
  @SuppressWarnings("unchecked")
  public static <T> T construct(Class<?> type, Class<?> fallback, Class<?> stateType, Object state) {
    try {
      Object result;
      try {
        Constructor<?> constructor = type.getDeclaredConstructor(stateType);
        constructor.setAccessible(true);
        result = constructor.newInstance(state);
      } catch (NoSuchMethodException e) {
        Constructor<?> constructor = fallback.getDeclaredConstructor(int.class, stateType);
        constructor.setAccessible(true);
        result = constructor.newInstance(0, state);
      }
      return (T) result;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a " + type.getName(), e);
    }
  }
}
