// Stand-in for the outside XML framework: what an XmlElement holds, shared by its cast views.
package gw.internal.xml;

import gw.xml.XmlNamespace;
import gw.xml.XmlTypeInstance;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class XmlElementState {
  private final QName _qname;
  private final XmlElementTypeDataImpl _typeData;
  private final List<XmlNamespace> _namespaces = new ArrayList<>();
  private XmlTypeInstance _typeInstance;
  private boolean _nil;

  public XmlElementState(QName qname, XmlElementTypeDataImpl typeData, XmlTypeInstance typeInstance) {
    _qname = qname;
    _typeData = typeData;
    _typeInstance = typeInstance;
  }

  public QName getQName() {
    return _qname;
  }

  public XmlElementTypeDataImpl getTypeData() {
    return _typeData;
  }

  public XmlTypeInstance getTypeInstance() {
    return _typeInstance;
  }

  public void setTypeInstance(XmlTypeInstance typeInstance) {
    _typeInstance = typeInstance;
  }

  public boolean isNil() {
    return _nil;
  }

  public void setNil(boolean nil) {
    _nil = nil;
  }

  public List<XmlNamespace> getNamespaces() {
    return _namespaces;
  }
}
