/*
 * Turns a GxModel configuration into a tree of gx nodes plus a target namespace and root type
 * name. Each include's dotted path becomes a chain of branch nodes ending in a leaf, and two
 * includes with the same full path are rejected. A leaf whose XML type is given explicitly gets a
 * deferred Runnable that checks that type against its Java type when run. Otherwise the XML type
 * is resolved at once, except for sub-model includes, which carry none.
 */
package gw.internal.xml.gx;

import gw.internal.xml.XmlSchemaTypeToJavaTypeMappings;
import gw.internal.xml.module.XmlModule;
import gw.xml.TypeRef;
import gw.xml.XmlNamespace;
import gw.xml.gx.GxException;
import gw.xml.gx.LabelsValidator;
import gw.xsd.config.gx.GxModel;
import gw.xsd.config.gx.anonymous.elements.GxModel_Includes_Include;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

public class ParsedGxModel {
    /**
     * Quoted because String.split takes a regex, in which a bare "." would match every character.
     */
    private static final String DOT_PATTERN = Pattern.quote(".");

    private final GxBranchNode _gxRootNode;
    private final XmlNamespace _targetNamespace;
    private final String _rootType;

    public ParsedGxModel(GxModel gxModel, String packageName, XmlModule xmlModule) {
        // When the "gx.product" setting is present, it adds one extra segment to the namespace URI
        // ahead of the package name.
        String gxProduct = xmlModule.getSetting("gx.product");
        if (gxProduct == null) {
            _targetNamespace = new XmlNamespace("http://vendor.example/gx/" + packageName);
        } else {
            _targetNamespace = new XmlNamespace("http://vendor.example/" + gxProduct + "/gx/" + packageName);
        }

        _rootType = gxModel.getType();

        GxBranchNode root = new GxBranchNode(null);

        for (GxModel_Includes_Include include : gxModel.getIncludes().getInclude()) {
            String path = include.getPath();
            String typeNameSpecified = include.getType();
            String referencedModel = include.getModel();
            List<String> labels = include.getLabel();

            // Labels are checked before the include touches the tree, so a bad label fails early.
            LabelsValidator.validate(labels);

            QName xmlTypeSpecified = null;
            Runnable runtimeValidation = null;
            // Sub-model includes keep a null XML type and no validation.
            if (referencedModel == null) {
                xmlTypeSpecified = include.getXmlType();
                if (xmlTypeSpecified == null) {
                    xmlTypeSpecified = GxRuntime.resolveXmlType(typeNameSpecified);
                } else {
                    QName finalXmlTypeSpecified = xmlTypeSpecified;
                    // This runs only when the leaf's Runnable is invoked. It requires the named
                    // type to exist and to map to XML type names that contain the specified one.
                    // An enum with no mapping is treated as mapping to the string type. The error
                    // reports the single expected name, or " one of " followed by the set.
                    runtimeValidation = () -> {
                        TypeRef typeRef = TypeRef.getByName(typeNameSpecified);
                        if (!typeRef.exists()) {
                            throw new GxException(null, "Gx.UnableToResloveType", typeNameSpecified);
                        }
                        Set<QName> expectedTypeNames = XmlSchemaTypeToJavaTypeMappings.xmlTypeNamesForJavaClass(typeRef);
                        if (expectedTypeNames.isEmpty() && typeRef.isEnum()) {
                            // all Java enums are serialized to/from strings in XML
                            expectedTypeNames = Collections.singleton(gw.xsd.w3c.xmlschema.types.simple.String.$QNAME);
                        }
                        if (expectedTypeNames.isEmpty()) {
                            throw new GxException(null, "Gx.XmlType.UnableToMap", finalXmlTypeSpecified, typeNameSpecified);
                        }
                        if (!expectedTypeNames.contains(finalXmlTypeSpecified)) {
                            // this xml type specified is wrong
                            Object expected = expectedTypeNames.size() == 1 ? expectedTypeNames.iterator().next() : " one of " + expectedTypeNames;
                            throw new GxException(null, "Gx.XmlType.Wrong", expected, finalXmlTypeSpecified);
                        }
                    };
                }
            }

            GxPropertyInclusionType propertyInclusionType = GxPropertyInclusionType.forId(include.getPropertyInclusionType().getValue());

            // Example: path "a.b.c" gives branches "a" (full path "a") and "b" (full path "a.b"),
            // each looked up or created under its parent, and then leaf "c" with full path
            // "a.b.c".
            String[] parts = path.split(DOT_PATTERN);
            GxBranchNode branchNode = root;
            StringBuilder fullDotPath = new StringBuilder();
            for (int i = 0; i < parts.length - 1; i++) {
                String part = parts[i];
                appendPart(fullDotPath, part);
                branchNode = branchNode.getOrCreateBranch(part, fullDotPath.toString());
            }
            String leafName = parts[parts.length - 1];
            appendPart(fullDotPath, leafName);
            GxLeafNode leafNode = new GxLeafNode(fullDotPath.toString(), typeNameSpecified, xmlTypeSpecified, propertyInclusionType, referencedModel, runtimeValidation, labels);
            // put replaces any existing child, and the constructor then throws with that child's
            // class name. This applies to a repeated leaf and also to a leaf landing on an
            // existing branch, such as "a" after "a.b".
            GxNode oldNode = branchNode.getChildren().put(leafName, leafNode);
            if (oldNode != null) {
                throw new GxException(null, "Gx.DuplicateLeaf", oldNode.getClass().getName());
            }
        }

        _gxRootNode = root;
    }

    private void appendPart(StringBuilder fullDotPath, String part) {
        // A dot is placed only between parts, so the full path never starts with one.
        if (fullDotPath.length() > 0) {
            fullDotPath.append('.');
        }
        fullDotPath.append(part);
    }

    public GxBranchNode getRootNode() {
        return _gxRootNode;
    }

    public XmlNamespace getTargetNamespace() {
        return _targetNamespace;
    }

    public String getRootType() {
        return _rootType;
    }
}
