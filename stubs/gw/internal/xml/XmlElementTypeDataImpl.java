// Stand-in for the outside XML framework: the type data of an element declaration.
package gw.internal.xml;

import gw.xml.XmlElement;
import gw.xml.XmlElementTypeData;

import javax.xml.namespace.QName;

public class XmlElementTypeDataImpl extends XmlTypeDataImpl implements XmlElementTypeData {
  private final QName _qname;
  private final XmlTypeInstanceTypeDataImpl _type;
  private final XsdElement _xsdElement;

  public static class XsdElement {
    private final boolean _topLevel;

    XsdElement(boolean topLevel) {
      _topLevel = topLevel;
    }

    public boolean isTopLevel() {
      return _topLevel;
    }
  }

  public XmlElementTypeDataImpl(SchemaIndex schemaIndex, String name, QName qname, XmlTypeInstanceTypeDataImpl type, boolean topLevel) {
    super(schemaIndex, name);
    _qname = qname;
    _type = type;
    _xsdElement = new XsdElement(topLevel);
  }

  public QName getQName() {
    return _qname;
  }

  public XmlTypeInstanceTypeDataImpl getType() {
    return _type;
  }

  public XsdElement getXsdElement() {
    return _xsdElement;
  }

  public XmlElement newElement() {
    XmlElementState state = new XmlElementState(_qname, this, _type.newInstance());
    return XmlTypeInstanceState.construct(getJavaClass(XmlElement.class), XmlElement.class, XmlElementState.class, state);
  }
}
