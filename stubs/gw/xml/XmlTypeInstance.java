// Stand-in for the outside XML framework: the content of an element (attributes, child elements, simple
// value), kept in an XmlTypeInstanceState so that cast views share it.
package gw.xml;

import gw.internal.xml.XmlTypeInstanceState;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;

public class XmlTypeInstance {
  private final XmlTypeInstanceState _state;

  protected XmlTypeInstance(int uniqueId, XmlTypeInstanceTypeDataImpl typeData) {
    _state = new XmlTypeInstanceState(typeData);
  }

  protected XmlTypeInstance(int uniqueId, XmlTypeInstanceState state) {
    _state = state;
  }

  public XmlTypeInstance get$TypeInstance() {
    return this;
  }

  public final XmlTypeInstanceState get$State() {
    return _state;
  }

  public XmlTypeInstanceTypeData get$TypeData() {
    return _state.getTypeData();
  }

  public <T> T cast(Class<T> type) {
    return type.isInstance(this) ? type.cast(this) : XmlTypeInstanceState.construct(type, XmlTypeInstance.class, XmlTypeInstanceState.class, _state);
  }

  public void addChild(XmlElement child) {
    _state.addChild(child);
  }
}
