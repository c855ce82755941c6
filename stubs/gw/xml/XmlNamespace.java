// Stand-in for the outside XML framework: a namespace URI with its preferred prefix.
package gw.xml;

import java.util.Objects;

import javax.xml.namespace.QName;

public class XmlNamespace {
  private final String _uri;
  private final String _prefix;

  public XmlNamespace(String uri) {
    this(uri, "");
  }

  public XmlNamespace(String uri, String prefix) {
    _uri = uri;
    _prefix = prefix;
  }

  public String getNamespaceURI() {
    return _uri;
  }

  public String getPrefix() {
    return _prefix;
  }

  public QName qualify(String localPart) {
    return new QName(_uri, localPart, _prefix);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof XmlNamespace && _uri.equals(((XmlNamespace) o)._uri) && _prefix.equals(((XmlNamespace) o)._prefix);
  }

  @Override
  public int hashCode() {
    return Objects.hash(_uri, _prefix);
  }
}
