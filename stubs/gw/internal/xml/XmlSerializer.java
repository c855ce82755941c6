// Stand-in for the outside XML framework: writes an element as XML text, with its declared namespaces
// and prefixes (a missing one is declared where first needed), QName values under a declared
// prefix and xsi:nil for nil elements. Follows the schema index's default serialization options:
// with validate, required attributes and elements must be present.
package gw.internal.xml;

import gw.xml.XmlElement;
import gw.xml.XmlException;
import gw.xml.XmlNamespace;
import gw.xml.XmlSimpleValue;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

public class XmlSerializer {
  private static final QName XSI_NIL = new QName(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil", "xsi");

  public static String write(XmlElement element) {
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    Map<String, String> scope = new LinkedHashMap<>();
    scope.put("xml", XMLConstants.XML_NS_URI);
    write(element, sb, scope);
    return sb.append('\n').toString();
  }

  private static void write(XmlElement element, StringBuilder sb, Map<String, String> parentScope) {
    Map<String, String> scope = new LinkedHashMap<>(parentScope);
    StringBuilder declarations = new StringBuilder();
    XmlElementState state = element.get$State();
    XmlTypeInstanceState content = state.getTypeInstance().get$State();
    if (!state.isNil() && state.getTypeData() != null && state.getTypeData().getSchemaIndex().getDefaultSerializationOptions().getValidate()) {
      validate(state, content);
    }
    for (XmlNamespace namespace : state.getNamespaces()) {
      declare(scope, declarations, namespace.getPrefix(), namespace.getNamespaceURI());
    }
    String name = qualify(state.getQName(), true, scope, declarations);
    StringBuilder attributes = new StringBuilder();
    for (Map.Entry<QName, XmlSimpleValue> attribute : content.getAttributes().entrySet()) {
      attributes.append(' ').append(qualify(attribute.getKey(), false, scope, declarations)).append("=\"")
          .append(escape(lexical(attribute.getValue(), scope, declarations))).append('"');
    }
    if (state.isNil()) {
      attributes.append(' ').append(qualify(XSI_NIL, false, scope, declarations)).append("=\"true\"");
    }
    String text = content.getSimpleValue() == null ? null : escape(lexical(content.getSimpleValue(), scope, declarations));
    sb.append('<').append(name).append(declarations).append(attributes);
    if (text == null && content.getChildren().isEmpty()) {
      sb.append("/>");
      return;
    }
    sb.append('>').append(text == null ? "" : text);
    for (XmlElement child : content.getChildren()) {
      write(child, sb, scope);
    }
    sb.append("</").append(name).append('>');
  }

  private static void validate(XmlElementState state, XmlTypeInstanceState content) {
    XmlTypeInstanceTypeDataImpl type = content.getTypeData();
    for (XmlAttributeTypeDataImpl attribute : type.getAttributes()) {
      if (attribute.isRequired() && !content.getAttributes().containsKey(attribute.getQName())) {
        throw new XmlException(null, "Xml.MissingAttribute", attribute.getQName(), state.getQName());
      }
    }
    for (XmlSchemaChildElementProperty property : type.getChildElementProperties()) {
      if (content.getChildren(property.getElementName()).size() < property.getMinOccurs()) {
        throw new XmlException(null, "Xml.MissingElement", property.getElementName(), state.getQName());
      }
    }
  }

  private static String lexical(XmlSimpleValue value, Map<String, String> scope, StringBuilder declarations) {
    return value.getValue() instanceof QName ? qualify((QName) value.getValue(), false, scope, declarations) : value.getStringValue();
  }

  /**
   * The name as written in scope; an element may use the default namespace, an attribute or a
   * QName value needs a prefix.
   */
  private static String qualify(QName name, boolean element, Map<String, String> scope, StringBuilder declarations) {
    String uri = name.getNamespaceURI();
    if (uri.isEmpty()) {
      if (element && !scope.getOrDefault("", "").isEmpty()) {
        declare(scope, declarations, "", "");
      }
      return name.getLocalPart();
    }
    if (element && uri.equals(scope.get(""))) {
      return name.getLocalPart();
    }
    for (Map.Entry<String, String> binding : scope.entrySet()) {
      if (!binding.getKey().isEmpty() && binding.getValue().equals(uri)) {
        return binding.getKey() + ":" + name.getLocalPart();
      }
    }
    String prefix = name.getPrefix();
    if (element && prefix.isEmpty()) {
      declare(scope, declarations, "", uri);
      return name.getLocalPart();
    }
    for (int i = 0; prefix.isEmpty() || scope.containsKey(prefix); i++) {
      prefix = "ns" + i;
    }
    declare(scope, declarations, prefix, uri);
    return prefix + ":" + name.getLocalPart();
  }

  private static void declare(Map<String, String> scope, StringBuilder declarations, String prefix, String uri) {
    scope.put(prefix, uri);
    declarations.append(" xmlns").append(prefix.isEmpty() ? "" : ":" + prefix).append("=\"").append(escape(uri)).append('"');
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
