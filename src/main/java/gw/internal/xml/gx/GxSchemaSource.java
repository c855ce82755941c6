/*
 * Builds an in-memory XML Schema from a parsed gx model's node tree. innerGetSchemas walks the
 * root node's children through addChildNodes, which recurses into branch nodes to make nested
 * anonymous complex types and turns leaf nodes into optional typed elements. While walking, it
 * collects the referenced sub-model indexes in first-seen order. The outer method then wraps the
 * result in a schema holding imports for those sub-models, one nillable root element and a named
 * complex type. The raw bytes are read once in the constructor and serve both getBytes and
 * getBlueprintSchema.
 */
package gw.internal.xml.gx;

import gw.internal.xml.BinaryDataProvider;
import gw.internal.xml.PathBinaryDataProvider;
import gw.internal.xml.SchemaSource;
import gw.internal.xml.XmlSchemaTypeToJavaTypeMappings;
import gw.internal.xml.codegen.CodegenContext;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.schemaparser.XmlSchemaParser;
import gw.internal.xml.simplevaluefactory.XmlSimpleValueFactory;
import gw.internal.xml.util.ClassUtil;
import gw.internal.xml.util.ExceptionUtil;
import gw.xml.TypeRef;
import gw.xml.XmlElement;
import gw.xml.XmlNamespace;
import gw.xml.util.Pair;
import gw.xml.xsd.ArrayAction;
import gw.xsd.config.gx.GxModel;
import gw.xsd.w3c.xmlschema.ComplexType;
import gw.xsd.w3c.xmlschema.Element;
import gw.xsd.w3c.xmlschema.Import;
import gw.xsd.w3c.xmlschema.Schema;
import gw.xsd.w3c.xmlschema.Sequence;
import gw.xsd.w3c.xmlschema.anonymous.elements.ComplexType_Attribute;
import gw.xsd.w3c.xmlschema.anonymous.elements.ExplicitGroup_Element;
import gw.xsd.w3c.xmlschema.anonymous.elements.LocalElement_ComplexType;
import gw.xsd.w3c.xmlschema.enums.FormChoice;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class GxSchemaSource implements SchemaSource {
    /**
     * Name of the attribute added to the root complex type and to every branch element that became
     * an array "Entry".
     */
    public static final String GX_ARRAY_ACTION = "action";

    private final ParsedGxModel _parsedGxModel;
    private final XmlModule _xmlModule;
    private final URI _relativePathUri;
    private final BinaryDataProvider _provider;
    /**
     * Read eagerly in the constructor, so a provider IOException surfaces at construction and
     * every later call shares this one array.
     */
    private final byte[] _bytes;

    public GxSchemaSource(ParsedGxModel parsedGxModel, XmlModule xmlModule, URI relativePathUri, BinaryDataProvider binaryDataProvider) throws IOException {
        _parsedGxModel = parsedGxModel;
        _xmlModule = xmlModule;
        _relativePathUri = relativePathUri;
        _provider = binaryDataProvider;
        _bytes = binaryDataProvider.getBytes();
    }

    @Override
    public List<XmlElement> getSchemas() {
        return innerGetSchemas(false);
    }

    @Override
    public List<XmlElement> getSchemasForExternalUse() {
        return innerGetSchemas(true);
    }

    /**
     * Each call builds fresh schema objects. doingExternal matters only for enum-typed leaves,
     * which lose their type override attribute when it is true.
     */
    private List<XmlElement> innerGetSchemas(boolean doingExternal) {
        ///////////////////////////////////////////////////////////////////////////////////////////
        // Extract some info from the ParsedGxModel
        ///////////////////////////////////////////////////////////////////////////////////////////
        String mappedRootTypeName = _parsedGxModel.getRootType();
        // The root type name without its package serves as both the element name and the complex
        // type name below.
        String mappedRootTypeRelativeName = ClassUtil.getNameNoPackage(mappedRootTypeName);

        XmlNamespace tns = _parsedGxModel.getTargetNamespace();

        ///////////////////////////////////////////////////////////////////////////////////////////
        // Generate schema XML from the node tree
        ///////////////////////////////////////////////////////////////////////////////////////////
        Sequence sequence = new Sequence();
        // The set dedupes sub-models referenced by several leaves, and its insertion order fixes
        // the order of the import elements.
        LinkedHashSet<GxIndex> referencedGxIndexes = new LinkedHashSet<GxIndex>();
        addChildNodes(_parsedGxModel.getRootNode().getChildren(), sequence, referencedGxIndexes, doingExternal);

        ///////////////////////////////////////////////////////////////////////////////////////////
        // Build up a full set of schema XML
        ///////////////////////////////////////////////////////////////////////////////////////////

        Schema schema = new Schema();
        schema.declareNamespace("http://vendor.example/xsd", "gw");
        schema.setTargetNamespace(tns.getNamespaceURI());
        schema.setElementFormDefault(FormChoice.Qualified);

        // imports (for sub-models)

        for (GxIndex referencedGxIndex : referencedGxIndexes) {
            // Sub-models sharing this schema's target namespace get no import, because XSD does
            // not allow importing a schema's own target namespace.
            if (referencedGxIndex.getParsedGxModel().getTargetNamespace().equals(tns)) {
                continue;
            }

            // The location is relative from this source's URI to the referenced schema resource;
            // see relativize.
            URI referencedSchemaLocation = relativize(referencedGxIndex.getSchemaResource().getRelativeUri(), _relativePathUri);
            Import importElement = new Import();
            importElement.setNamespace(referencedGxIndex.getParsedGxModel().getTargetNamespace().getNamespaceURI());
            importElement.setSchemaLocation(referencedSchemaLocation.toString());
            schema.addChild(importElement);
        }

        // element declaration

        Element element = new Element();
        element.setName(mappedRootTypeRelativeName);
        // Points at the complex type of the same name declared just below in the target namespace.
        element.setType(tns.qualify(mappedRootTypeRelativeName));
        element.setNillable(true);
        schema.addChild(element);

        // complex type

        ComplexType complexType = new ComplexType();
        complexType.setName(mappedRootTypeRelativeName);
        complexType.setSequence(sequence);
        // Gives the root type the array action attribute as well.
        addArrayActionAttribute(complexType.get$TypeInstance());
        schema.addChild(complexType);

        return Collections.<XmlElement>singletonList(schema);
    }

    @Override
    public XmlElement getBlueprintSchema() {
        // Reparses the stored bytes on every call rather than caching the result.
        return GxModel.parse(_bytes);
    }

    @Override
    public Path getFilePath() {
        // Null unless the provider is path-based.
        return _provider instanceof PathBinaryDataProvider ? ((PathBinaryDataProvider) _provider).getPath() : null;
    }

    @Override
    public byte[] getBytes() {
        return _bytes;
    }

    /**
     * Emits one "../" for each path segment of the base except the last, then resolves the target
     * against that prefix. Example: base path "a/b/c.gx" splits into 3 segments, which gives
     * "../../", and target "x/y.gx" resolves to "../../x/y.gx". An absolute target comes back
     * unchanged from resolve.
     */
    private URI relativize(URI targetUri, URI baseUri) {
        int numLevels = baseUri.getPath().split("/").length;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numLevels - 1; ++i) {
            sb.append("../");
        }

        URI ret;
        try {
            ret = new URI(sb.toString());
        } catch (URISyntaxException ex) {
            throw ExceptionUtil.forceThrow(ex);
        }
        return ret.resolve(targetUri);
    }

    /**
     * Adds one element per map entry to the given sequence, recursing for branches. A node name
     * can carry decorations that the loop peels from the outside in. A trailing "[]" makes the
     * current element an unbounded "Entry" inside a new wrapper element. Surrounding parentheses
     * are simply removed. Example: "foo[]" yields element foo, whose anonymous type's sequence
     * holds Entry with maxOccurs unbounded. "foo[][]" nests two such levels, with the middle
     * wrapper also named Entry.
     */
    private void addChildNodes(Map<String, GxNode> nodeMap, Sequence sequence, LinkedHashSet<GxIndex> referencedGxIndexes, boolean doingExternal) {
        // Holds the Entry elements made at this level, so a branch placed inside an array can be
        // given the action attribute afterwards.
        Set<ExplicitGroup_Element> entryElements = new HashSet<>();
        for (Map.Entry<String, GxNode> nodeEntry : nodeMap.entrySet()) {
            String nodeName = nodeEntry.getKey();
            GxNode node = nodeEntry.getValue();

            // childElement stays the innermost element, which receives the type or nested complex
            // type. element moves outward to the outermost wrapper, which is what gets named and
            // added to the sequence.
            ExplicitGroup_Element childElement = new ExplicitGroup_Element();
            childElement.setMinOccurs(BigInteger.ZERO);
            childElement.setNillable(true);
            ExplicitGroup_Element element = childElement;
            while (true) {
                if (nodeName.endsWith("[]")) {
                    nodeName = nodeName.substring(0, nodeName.length() - 2);
                    element.setName("Entry");
                    element.setMaxOccurs("unbounded");
                    entryElements.add(element);
                    Sequence wrapperSequence = new Sequence();
                    wrapperSequence.addChild(element);
                    ComplexType wrapperType = new ComplexType();
                    wrapperType.addChild(wrapperSequence);
                    ExplicitGroup_Element wrapperElement = new ExplicitGroup_Element();
                    wrapperElement.setMinOccurs(BigInteger.ZERO);
                    wrapperElement.setNillable(true);
                    wrapperElement.addChild(wrapperType);
                    element = wrapperElement;
                } else if (nodeName.startsWith("(") && nodeName.endsWith(")")) {
                    nodeName = nodeName.substring(1, nodeName.length() - 1);
                    element.setName(nodeName);
                } else {
                    break;
                }
            }

            // The outermost element gets the fully undecorated name, for example "foo" for
            // "foo[]".
            element.setName(nodeName);
            sequence.addChild(element);

            if (node instanceof GxLeafNode) {
                // leaf

                GxLeafNode leafNode = (GxLeafNode) node;
                String referencedModel = leafNode.getReferencedModel();
                // A leaf naming a sub-model is typed with that model's root complex type,
                // qualified by its namespace, and its index is recorded for the imports.
                if (referencedModel != null) {
                    // sub-model

                    GxIndex referencedGxIndex = GxRuntime.resolveReferencedModelSpecification(referencedModel, _xmlModule);
                    ParsedGxModel referencedParsedGxModel = referencedGxIndex.getParsedGxModel();
                    XmlNamespace referencedTns = referencedParsedGxModel.getTargetNamespace();
                    String referencedRootTypeName = referencedParsedGxModel.getRootType();
                    String referencedRootTypeRelativeName = ClassUtil.getNameNoPackage(referencedRootTypeName);
                    childElement.setType(referencedTns.qualify(referencedRootTypeRelativeName));
                    referencedGxIndexes.add(referencedGxIndex);
                } else {
                    // leaf

                    QName xmlType = leafNode.getXmlType();
                    final String typeSpecification = leafNode.getTypeSpecification();
                    // Without an explicit XML type, one is resolved from the type specification.
                    if (xmlType == null) {
                        xmlType = GxRuntime.resolveXmlType(typeSpecification);
                    }

                    childElement.setType(xmlType);

                    TypeRef typeRef = TypeRef.parse(typeSpecification);
                    // A non-null pair means the Java type maps to a built-in schema type.
                    Pair<QName, ? extends XmlSimpleValueFactory> pair = XmlSchemaTypeToJavaTypeMappings.javaToSchemaIfValid(typeRef);
                    // The type override attribute is set in two cases: for mapped types, and for
                    // unmapped types that CodegenContext registers as additional mapped types. An
                    // enum in an external schema gets neither, even when mapped.
                    if (doingExternal && typeRef != null && typeRef.isEnum()) {
                        // enums get no type override in schemas for external use
                    } else if (pair == null) {
                        if (CodegenContext.isAdditionalMappedType(typeSpecification)) {
                            childElement.setAttributeValue(XmlSchemaParser.GW_TYPE_OVERRIDE_ATTRIBUTE, typeSpecification);
                        }
                    } else {
                        childElement.setAttributeValue(XmlSchemaParser.GW_TYPE_OVERRIDE_ATTRIBUTE, typeSpecification);
                    }
                }
            } else {
                // branch

                GxBranchNode branchNode = (GxBranchNode) node;
                // A branch becomes an anonymous complex type with its own sequence, filled by the
                // recursive call.
                Sequence childSequence = new Sequence();
                LocalElement_ComplexType complexType = new LocalElement_ComplexType();
                complexType.addChild(childSequence);
                childElement.addChild(complexType);
                addChildNodes(branchNode.getChildren(), childSequence, referencedGxIndexes, doingExternal);
                // Only branches that became array entries get the action attribute; leaf entries
                // never do.
                if (entryElements.contains(childElement)) {
                    addArrayActionAttribute(childElement.getComplexType().get$TypeInstance());
                }
            }
        }
    }

    /**
     * Adds an "action" attribute typed with the schema type that String maps to. Its type override
     * carries the ArrayAction type name. It fails with a RuntimeException if String has no
     * mapping.
     */
    private void addArrayActionAttribute(gw.xsd.w3c.xmlschema.types.complex.ComplexType complexType) {
        ComplexType_Attribute attrib = new ComplexType_Attribute();
        attrib.setName(GX_ARRAY_ACTION);
        Pair<QName, ? extends XmlSimpleValueFactory> pair = XmlSchemaTypeToJavaTypeMappings.javaToSchemaIfValid(TypeRef.STRING);
        if (pair == null) {
            throw new RuntimeException("");
        }
        attrib.setType(pair.getFirst());
        TypeRef typeRef = TypeRef.getByJavaClass(ArrayAction.class);
        attrib.setAttributeSimpleValue(XmlSchemaParser.GW_TYPE_OVERRIDE_ATTRIBUTE, pair.getSecond().makeSimpleValue(typeRef.toString()));
        complexType.addChild(attrib);
    }

    public ParsedGxModel getParsedGxModel() {
        return _parsedGxModel;
    }
}
