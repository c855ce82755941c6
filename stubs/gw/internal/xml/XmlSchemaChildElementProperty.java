// Stand-in for the outside XML framework: a child element property: one element, or a list of elements when
// the element repeats. Its property type is the element's class.
package gw.internal.xml;

import gw.xml.TypeRef;
import gw.xml.XmlElement;
import gw.xml.XmlTypeInstance;

import java.util.List;

import javax.xml.namespace.QName;

public class XmlSchemaChildElementProperty extends XmlSchemaProperty {
  private final XmlElementTypeDataImpl _element;
  private final int _minOccurs;
  private final boolean _repeated;
  private final int _index;

  public XmlSchemaChildElementProperty(XmlElementTypeDataImpl element, int minOccurs, boolean repeated, int index) {
    _element = element;
    _minOccurs = minOccurs;
    _repeated = repeated;
    _index = index;
  }

  public QName getElementName() {
    return _element.getQName();
  }

  public XmlElementTypeDataImpl getElementTypeData() {
    return _element;
  }

  public int getMinOccurs() {
    return _minOccurs;
  }

  public boolean isRepeated() {
    return _repeated;
  }

  public int getIndex() {
    return _index;
  }

  public boolean hasSimpleContent() {
    return _element.getType().getSimpleValueFactory() != null;
  }

  @Override
  public TypeRef getPropertyType() {
    return TypeRef.getByJavaClass(_element.getJavaClass(XmlElement.class));
  }

  @Override
  public Object getValue(XmlTypeInstance typeInstance) {
    List<XmlElement> elements = typeInstance.get$State().getChildren(getElementName());
    return _repeated ? elements : elements.isEmpty() ? null : elements.get(0);
  }

  @Override
  public void setValue(XmlTypeInstance typeInstance, Object value) {
    typeInstance.get$State().removeChildren(getElementName());
    for (Object element : value instanceof List ? (List<?>) value : value == null ? List.of() : List.of(value)) {
      typeInstance.addChild((XmlElement) element);
    }
  }
}
