// Stand-in for the outside XML framework: the type data of one schema package, read lazily (on first
// need) from its SchemaSource through the JDK's DOM. Names follow the generated classes: for
// package P, top-level element P.X, its anonymous type P.anonymous.types.complex.X, local elements
// P.anonymous.elements.X_Y, attributes P.anonymous.attributes.X_A, named types
// P.types.complex.T / P.types.simple.T and enumerations P.enums.T.
package gw.internal.xml;

import gw.internal.xml.codegen.GeneratedFileInfo;
import gw.internal.xml.codegen.bytecode.AdditionalCodeGenerator;
import gw.internal.xml.codegen.deprecated.CodegenWriter;
import gw.internal.xml.module.Resource;
import gw.internal.xml.module.SchemaResource;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.modules.XmlModule_gw_xml;
import gw.internal.xml.schemaparser.XmlSchemaParser;
import gw.internal.xml.simplevaluefactory.EnumSimpleValueFactory;
import gw.internal.xml.simplevaluefactory.XmlSimpleValueFactory;
import gw.xml.TypeRef;
import gw.xml.XmlElement;
import gw.xml.XmlException;
import gw.xml.XmlSerializationOptions;
import gw.xml.util.Pair;
import gw.xsd.w3c.xmlschema.Schema;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SchemaIndex {
  private static final String XSD = XmlSchemaTypeToJavaTypeMappings.XSD_NAMESPACE;

  private final String _packageName;
  private final XmlModule _module;
  private final SchemaResource _schemaResource;
  private Map<String, XmlTypeDataImpl> _types;
  private final Map<QName, XmlTypeInstanceTypeDataImpl> _namedTypes = new HashMap<>();
  private final List<XmlElementTypeDataImpl> _elements = new ArrayList<>();
  private final Map<String, String> _imports = new HashMap<>();
  private String _targetNamespace;

  public SchemaIndex(String packageName, XmlModule module, SchemaSource schemaSource, URI relativePathUri) {
    _packageName = packageName;
    _module = module;
    _schemaResource = new SchemaResource(this, schemaSource, relativePathUri);
  }

  public SchemaResource getSchemaResource() {
    return _schemaResource;
  }

  public XmlModule getModule() {
    return _module;
  }

  public String getPackageName() {
    return _packageName;
  }

  public String getTargetNamespaceAsDeclaredInSchema() {
    load();
    return _targetNamespace;
  }

  public AdditionalCodeGenerator generateAdditionalCode(XmlTypeDataImpl typeData) {
    return AdditionalCodeGenerator.NO_OP;
  }

  public void generateAdditionalCode(XmlTypeDataImpl typeData, List<GeneratedFileInfo> generatedFiles, CodegenWriter out) {
  }

  public Class<? extends XmlElement> getBlueprintClass() {
    return Schema.class;
  }

  public boolean shouldPreservePropertyNamesAsCloselyAsPossible() {
    return false;
  }

  public XmlSerializationOptions getDefaultSerializationOptions() {
    return new XmlSerializationOptions();
  }

  public XmlTypeDataImpl getTypeData(String name) {
    return load().get(name);
  }

  public List<XmlElementTypeDataImpl> getElementTypeDatas() {
    load();
    return _elements;
  }

  public XmlTypeInstanceTypeDataImpl getTypeByQName(QName name) {
    load();
    XmlTypeInstanceTypeDataImpl type = _namedTypes.get(name);
    if (type == null && XSD.equals(name.getNamespaceURI())) {
      type = XmlModule_gw_xml.builtInType(name.getLocalPart());
    } else if (type == null && _imports.containsKey(name.getNamespaceURI())) {
      Resource resource = _module.findResourceByRelativePath(_schemaResource.getRelativeUri().resolve(_imports.get(name.getNamespaceURI())));
      type = resource instanceof SchemaResource ? ((SchemaResource) resource).getSchemaIndex().getTypeByQName(name) : null;
    }
    if (type == null) {
      throw new XmlException(null, "Xml.UnknownType", name);
    }
    return type;
  }

  protected void register(XmlTypeDataImpl typeData) {
    _types.put(typeData.getName(), typeData);
    if (typeData instanceof XmlTypeInstanceTypeDataImpl && ((XmlTypeInstanceTypeDataImpl) typeData).getQName() != null) {
      _namedTypes.put(((XmlTypeInstanceTypeDataImpl) typeData).getQName(), (XmlTypeInstanceTypeDataImpl) typeData);
    }
  }

  private synchronized Map<String, XmlTypeDataImpl> load() {
    if (_types == null) {
      _types = new LinkedHashMap<>();
      loadTypes();
    }
    return _types;
  }

  /**
   * Reads the schemas of the source: built XmlElements written as XML, or the source's bytes.
   */
  protected void loadTypes() {
    SchemaSource source = _schemaResource.getSchemaSource();
    List<XmlElement> schemas = source.getSchemas();
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      List<byte[]> documents = new ArrayList<>();
      if (schemas == null) {
        documents.add(source.getBytes());
      } else {
        schemas.forEach(schema -> documents.add(schema.asUTFString().getBytes(StandardCharsets.UTF_8)));
      }
      for (byte[] bytes : documents) {
        readSchema(factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement());
      }
    } catch (Exception e) {
      throw e instanceof XmlException ? (XmlException) e : new XmlException(e, "Xml.InvalidSchema", _packageName);
    }
  }

  private void readSchema(Element schema) {
    String tns = schema.getAttribute("targetNamespace");
    if (_targetNamespace == null) {
      _targetNamespace = tns;
    }
    boolean qualified = schema.getAttribute("elementFormDefault").equals("qualified");
    // Only import, simpleType, complexType and element children are read here; include, redefine,
    // group, attributeGroup and top-level attribute declarations are silently skipped in this
    // stub, unlike the framework's full XSD reader.
    for (Element child : children(schema, null)) {
      String name = child.getAttribute("name");
      if (child.getLocalName().equals("import")) {
        _imports.put(child.getAttribute("namespace"), child.getAttribute("schemaLocation"));
      } else if (child.getLocalName().endsWith("Type")) {
        String kind = child.getLocalName().equals("simpleType") ? ".types.simple." : ".types.complex.";
        register(new XmlTypeInstanceTypeDataImpl(this, _packageName + kind + javaName(name), new QName(tns, name)));
      }
    }
    for (Element child : children(schema, null)) {
      String name = child.getAttribute("name");
      if (child.getLocalName().equals("simpleType")) {
        readSimpleType(_namedTypes.get(new QName(tns, name)), child, javaName(name));
      } else if (child.getLocalName().equals("complexType")) {
        readComplexType(_namedTypes.get(new QName(tns, name)), child, javaName(name), tns, qualified);
      } else if (child.getLocalName().equals("element")) {
        XmlElementTypeDataImpl element = new XmlElementTypeDataImpl(this, _packageName + "." + javaName(name), new QName(tns, name),
            elementType(child, javaName(name), tns, qualified), true);
        register(element);
        _elements.add(element);
      }
    }
  }

  private void readSimpleType(XmlTypeInstanceTypeDataImpl type, Element simpleType, String javaName) {
    // Only simple types derived by restriction are read. A list or union simpleType has no
    // restriction child, so get(0) throws IndexOutOfBoundsException here, whereas the framework
    // supports list and union types.
    Element restriction = children(simpleType, "restriction").get(0);
    XmlSimpleValueFactory factory = getTypeByQName(qname(restriction, restriction.getAttribute("base"))).getSimpleValueFactory();
    List<String> enumerations = new ArrayList<>();
    children(restriction, "enumeration").forEach(e -> enumerations.add(e.getAttribute("value")));
    if (!enumerations.isEmpty()) {
      String enumName = _packageName + ".enums." + javaName;
      TypeRef enumType = TypeRef.getByName(enumName);
      if (enumType.isEnum()) {
        factory = new EnumSimpleValueFactory((Class<? extends Enum<?>>) enumType.getJavaClass());
      }
      register(new XmlEnumerationTypeDataImpl(this, enumName, type));
    }
    type.setSimpleContent(factory, enumerations.isEmpty() ? null : enumerations);
  }

  private void readComplexType(XmlTypeInstanceTypeDataImpl type, Element complexType, String path, String tns, boolean qualified) {
    // Only sequence and attribute children are read; choice, all, complexContent, simpleContent,
    // group references and sequences nested in a sequence are ignored in this stub, although the
    // framework's XSD support covers them.
    for (Element child : children(complexType, null)) {
      if (child.getLocalName().equals("sequence")) {
        for (Element element : children(child, "element")) {
          String name = element.getAttribute("name");
          String childPath = path + "_" + javaName(name);
          XmlElementTypeDataImpl elementType = new XmlElementTypeDataImpl(this, _packageName + ".anonymous.elements." + childPath,
              qualified ? new QName(tns, name) : new QName(name), elementType(element, childPath, tns, qualified), false);
          register(elementType);
          _elements.add(elementType);
          String maxOccurs = element.getAttribute("maxOccurs");
          boolean repeated = maxOccurs.equals("unbounded") || (!maxOccurs.isEmpty() && Integer.parseInt(maxOccurs) > 1);
          int minOccurs = element.hasAttribute("minOccurs") ? Integer.parseInt(element.getAttribute("minOccurs")) : 1;
          type.addElement(javaName(name), new XmlSchemaChildElementProperty(elementType, minOccurs, repeated, type.getChildElementProperties().size()));
        }
      } else if (child.getLocalName().equals("attribute")) {
        String name = child.getAttribute("name");
        XmlAttributeTypeDataImpl attribute = new XmlAttributeTypeDataImpl(this, _packageName + ".anonymous.attributes." + path + "_" + javaName(name),
            new QName(name), overridden(child, getTypeByQName(qname(child, child.getAttribute("type")))),
            child.getAttribute("use").equals("required"), child.hasAttribute("default") ? child.getAttribute("default") : null);
        register(attribute);
        type.addAttribute(javaName(name), attribute);
      }
    }
  }

  private XmlTypeInstanceTypeDataImpl elementType(Element element, String path, String tns, boolean qualified) {
    if (element.hasAttribute("type")) {
      return overridden(element, getTypeByQName(qname(element, element.getAttribute("type"))));
    }
    List<Element> complexTypes = children(element, "complexType");
    if (complexTypes.isEmpty()) {
      // An element declared with an anonymous simpleType (no type attribute and no complexType
      // child) throws in this stub, while the framework accepts such elements.
      throw new XmlException(null, "Xml.UnsupportedSchema", element.getAttribute("name"));
    }
    XmlTypeInstanceTypeDataImpl type = new XmlTypeInstanceTypeDataImpl(this, _packageName + ".anonymous.types.complex." + path, null);
    register(type);
    readComplexType(type, complexTypes.get(0), path, tns, qualified);
    return type;
  }

  /**
   * A simple type read through the value factory that the type-override attribute names.
   */
  private XmlTypeInstanceTypeDataImpl overridden(Element declaration, XmlTypeInstanceTypeDataImpl type) {
    QName attribute = XmlSchemaParser.GW_TYPE_OVERRIDE_ATTRIBUTE;
    if (declaration.hasAttributeNS(attribute.getNamespaceURI(), attribute.getLocalPart())) {
      TypeRef javaType = TypeRef.parse(declaration.getAttributeNS(attribute.getNamespaceURI(), attribute.getLocalPart()));
      Pair<QName, ? extends XmlSimpleValueFactory> mapping = XmlSchemaTypeToJavaTypeMappings.javaToSchemaIfValid(javaType);
      if (mapping != null) {
        return type.withSimpleValueFactory(mapping.getSecond());
      }
    }
    return type;
  }

  private static QName qname(Node context, String lexical) {
    int colon = lexical.indexOf(':');
    String prefix = colon < 0 ? null : lexical.substring(0, colon);
    return new QName(context.lookupNamespaceURI(prefix), lexical.substring(colon + 1));
  }

  private static List<Element> children(Element parent, String localName) {
    List<Element> result = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
        result.add((Element) node);
      }
    }
    return result;
  }

  /**
   * The Java name of an XML name: first letter upper-cased, '-' and '.' dropped with the letter
   * after them upper-cased.
   */
  public static String javaName(String xmlName) {
    StringBuilder sb = new StringBuilder();
    boolean upper = true;
    for (char ch : xmlName.toCharArray()) {
      if (ch == '-' || ch == '.') {
        upper = true;
      } else {
        sb.append(upper ? Character.toUpperCase(ch) : ch);
        upper = false;
      }
    }
    return sb.toString();
  }
}
