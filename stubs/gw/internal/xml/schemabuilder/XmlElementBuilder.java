// Stand-in for the outside XML framework: builds an element of a generated class from property values,
// child builders and text.
package gw.internal.xml.schemabuilder;

import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.xml.XmlElement;
import gw.xml.XmlTypeInstance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XmlElementBuilder<B extends XmlElementBuilder<B, E>, E extends XmlElement> {
  private final Class<E> _type;
  private final Map<String, Object> _propertyValues = new LinkedHashMap<>();
  private final List<XmlElementBuilder<?, ?>> _children = new ArrayList<>();
  private String _text;

  public XmlElementBuilder(Class<E> type) {
    _type = type;
  }

  @SuppressWarnings("unchecked")
  private B self() {
    return (B) this;
  }

  public B withPropertyValue(String propertyName, Object value) {
    _propertyValues.put(propertyName, value);
    return self();
  }

  public B withChild(XmlElementBuilder<?, ?> child) {
    _children.add(child);
    return self();
  }

  public B withText(String text) {
    _text = text;
    return self();
  }

  public E build() {
    E element;
    try {
      element = _type.getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a " + _type.getName(), e);
    }
    XmlTypeInstance typeInstance = element.get$TypeInstance();
    XmlTypeInstanceTypeDataImpl typeData = typeInstance.get$State().getTypeData();
    _propertyValues.forEach((name, value) -> typeData.setPropertyValue(typeInstance, "_" + name, value));
    _children.forEach(child -> typeInstance.addChild(child.build()));
    if (_text != null) {
      element.set$SimpleValue(typeData.parseValue(_text));
    }
    return element;
  }
}
