// Stand-in for the outside XML framework: parses XML into elements of a schema's type data through the
// JDK's DOM (namespace-aware), refusing unknown or missing elements and attributes and values
// outside an enumeration.
package gw.internal.xml;

import gw.xml.XmlElement;
import gw.xml.XmlException;
import gw.xml.XmlParseOptions;
import gw.xml.XmlSimpleValue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.file.Path;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XmlElementInternals {
  private static final XmlElementInternals INSTANCE = new XmlElementInternals();

  public static XmlElementInternals instance() {
    return INSTANCE;
  }

  /**
   * Source: byte[], File, InputStream, Reader, String (XML text), URL or Path.
   */
  public XmlElement cg_parse(XmlElementTypeDataImpl type, Object source, XmlParseOptions options) {
    // The options argument is ignored in this stub; the framework's parser applies XmlParseOptions
    // settings, such as schema validation.
    Element root;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      root = factory.newDocumentBuilder().parse(inputSource(source)).getDocumentElement();
    } catch (Exception e) {
      throw new XmlException(e, "Xml.CannotParse", e.getMessage());
    }
    QName name = new QName(namespace(root), root.getLocalName());
    if (!name.equals(type.getQName())) {
      throw new XmlException(null, "Xml.UnexpectedElement", name, type.getQName());
    }
    return read(root, type);
  }

  private static InputSource inputSource(Object source) {
    if (source instanceof byte[]) {
      return new InputSource(new ByteArrayInputStream((byte[]) source));
    } else if (source instanceof File) {
      return new InputSource(((File) source).toURI().toString());
    } else if (source instanceof Path) {
      return new InputSource(((Path) source).toUri().toString());
    } else if (source instanceof URL) {
      return new InputSource(((URL) source).toExternalForm());
    } else if (source instanceof InputStream) {
      return new InputSource((InputStream) source);
    } else if (source instanceof Reader) {
      return new InputSource((Reader) source);
    }
    return new InputSource(new StringReader((String) source));
  }

  private static String namespace(Node node) {
    return node.getNamespaceURI() == null ? "" : node.getNamespaceURI();
  }

  private XmlElement read(Element node, XmlElementTypeDataImpl elementType) {
    XmlTypeInstanceTypeDataImpl type = elementType.getType();
    XmlElement element = elementType.newElement();
    XmlTypeInstanceState state = element.get$TypeInstance().get$State();
    NamedNodeMap attributes = node.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Attr attr = (Attr) attributes.item(i);
      QName name = new QName(namespace(attr), attr.getLocalName());
      if (name.getNamespaceURI().equals(XMLConstants.XMLNS_ATTRIBUTE_NS_URI)) {
        continue;
      }
      if (name.equals(new QName(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil"))) {
        element.set$Nil(attr.getValue().trim().equals("true"));
        continue;
      }
      XmlAttributeTypeDataImpl attribute = type.getAttribute(name);
      if (attribute == null) {
        throw new XmlException(null, "Xml.UnknownAttribute", name, elementType.getQName());
      }
      state.setAttribute(name, value(attribute.getType(), attr.getValue(), node));
    }
    for (XmlAttributeTypeDataImpl attribute : type.getAttributes()) {
      if (attribute.isRequired() && !state.getAttributes().containsKey(attribute.getQName())) {
        throw new XmlException(null, "Xml.MissingAttribute", attribute.getQName(), elementType.getQName());
      }
    }
    if (type.getSimpleValueFactory() != null) {
      state.setSimpleValue(value(type, node.getTextContent(), node));
      return element;
    }
    // Children are matched by name alone: this stub checks neither their order within the sequence
    // nor maxOccurs, both of which schema validation in the framework would reject.
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element) {
        QName name = new QName(namespace(child), child.getLocalName());
        XmlSchemaChildElementProperty property = type.getChildElementPropertyByElementName(name);
        if (property == null) {
          throw new XmlException(null, "Xml.UnknownElement", name, elementType.getQName());
        }
        state.addChild(read((Element) child, property.getElementTypeData()));
      }
    }
    for (XmlSchemaChildElementProperty property : type.getChildElementProperties()) {
      if (state.getChildren(property.getElementName()).size() < property.getMinOccurs()) {
        throw new XmlException(null, "Xml.MissingElement", property.getElementName(), elementType.getQName());
      }
    }
    return element;
  }

  /**
   * A QName value is resolved against the prefixes in scope at the node.
   */
  private static XmlSimpleValue value(XmlTypeInstanceTypeDataImpl type, String lexical, Node context) {
    if (!type.getSimpleValueFactory().getValueType().getName().equals(QName.class.getName())) {
      return type.parseValue(lexical);
    }
    String text = lexical.trim();
    int colon = text.indexOf(':');
    String prefix = colon < 0 ? "" : text.substring(0, colon);
    String uri = context.lookupNamespaceURI(prefix.isEmpty() ? null : prefix);
    if (uri == null && !prefix.isEmpty()) {
      throw new XmlException(null, "Xml.UnknownPrefix", prefix);
    }
    return type.getSimpleValueFactory().makeSimpleValue(new QName(uri == null ? "" : uri, text.substring(colon + 1), prefix));
  }
}
