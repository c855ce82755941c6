package gw.internal.xml.gx;

import gw.api.gx.GXOptions;
import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.XmlSchemaChildElementProperty;
import gw.internal.xml.XmlSchemaProperty;
import gw.internal.xml.XmlSchemaTypeToJavaTypeMappings;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.internal.xml.module.SchemaResource;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.simplevaluefactory.XmlSimpleValueFactory;
import gw.internal.xml.util.ExceptionUtil;
import gw.xml.TypeRef;
import gw.xml.TypeRefEnumConstant;
import gw.xml.TypeRefProperty;
import gw.xml.XmlElement;
import gw.xml.XmlNamespace;
import gw.xml.gx.GxException;
import gw.xml.gx.PropertyLabel;
import gw.xml.util.Pair;
import gw.xml.xsd.ArrayAction;

import java.lang.reflect.Array;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

public class GxRuntime {

  private static final XmlNamespace XSI_NAMESPACE = new XmlNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");

  public static GxChangeAwareService changeAwareService = new DefaultGxChangeAwareService();

  private static boolean mockMode = false;
  private static List<GxRuntimeInvocation> invocations;

  public static void setMockMode() {
    mockMode = true;
    invocations = new ArrayList<>();
  }

  public static void resetMockMode() {
    mockMode = false;
    invocations = null;
  }

  public static List<GxRuntimeInvocation> getInvocations() {
    return invocations;
  }

  public static void marshal(Object source, XmlElement rootElement, GXOptions gxOptions, Collection<? extends PropertyLabel> labels, Collection<String> throughLabels) {
    if (mockMode) {
      invocations.add(new GxRuntimeInvocation(source, rootElement, gxOptions, labels, throughLabels));
      return;
    }

    GxIndex gxIndex = (GxIndex) ((XmlElementTypeDataImpl)rootElement.get$TypeData()).getSchemaIndex();
    ParsedGxModel parsedGxModel = gxIndex.getParsedGxModel();
    Set<XmlNamespace> additionalNamespaces = new TreeSet<>(Comparator.comparing(XmlNamespace::getNamespaceURI));

    boolean verbose = false;
    boolean incremental = false;
    boolean suppressExceptions = false;
    if (gxOptions !=null){
      verbose = gxOptions.getVerbose();
      incremental = gxOptions.getIncremental();
      suppressExceptions =gxOptions.getSuppressExceptions();
    }
    GxElementAdditionalData additionalData = GxElementAdditionalData.forNode(rootElement);
    if(throughLabels != null) {
      for(String label : throughLabels) {
        if (label == null) {
          throw new NullPointerException("throughLabels values must not be null");
        }
      }
    }
    if (labels != null) {
      for (PropertyLabel label : labels) {
        if (label == null) {
          throw new NullPointerException("labels values must not be null");
        }
      }
    }

    additionalData.setShouldSend(false);
    if (source == null) {
      additionalNamespaces.add(XSI_NAMESPACE);
      rootElement.set$Nil(true);
    } else {
      GxBranchNode rootNode = parsedGxModel.getRootNode();
      createElement(rootElement, additionalData, rootNode, source, verbose, incremental, 0, suppressExceptions, gxIndex,
              labels, throughLabels, false, gxIndex.getPackageName(), !rootNode.getCurrentModelLabels().isEmpty(), additionalNamespaces);
    }

    Map<String, String> map = gxOptions == null ? null : gxOptions.getNamespaceToPrefixMap();
    int count = 0;
    for (XmlNamespace additionalNamespace : additionalNamespaces) {
      if (additionalNamespace == XSI_NAMESPACE) {
        rootElement.declareNamespace(additionalNamespace);
      } else {
        String prefix = Optional.ofNullable(map).map(m -> m.get(additionalNamespace.getNamespaceURI())).orElse("ns" + count++);
        rootElement.declareNamespace(additionalNamespace.getNamespaceURI(), prefix);
      }
    }
  }

  private static boolean createElement(XmlElement destinationElement, GxElementAdditionalData additionalData, GxNode gxNode, Object source, boolean verbose, boolean incremental, int arrayLevel, boolean suppressExceptions, GxIndex gxIndex, Collection<? extends PropertyLabel> labels, Collection<String> throughLabels, boolean shouldSendIfNotFilteredOutByLabels,
                                      String modelName, boolean modelHasLabels, Set<XmlNamespace> additionalNamespaces) {

    if (modelHasNoSuitableLabels(gxNode, labels, throughLabels, modelHasLabels, modelName)) {
      return false;
    }
    if (shouldSendIfNotFilteredOutByLabels) {
      additionalData.setShouldSend(true);
    }


    TypeRef sourceType = TypeRef.getFromObject(source);
        boolean hasData = false;

    if (source == null) {
      if (verbose && !incremental) {
        additionalNamespaces.add(XSI_NAMESPACE);
        destinationElement.set$Nil(true);
        return true;
      } else {
        return false;
      }
    }

    if (arrayLevel > 0) {
      XmlTypeInstanceTypeDataImpl typeInstanceType = (XmlTypeInstanceTypeDataImpl) destinationElement.get$TypeInstance().get$TypeData();
      QName entryQName = gxIndex.getParsedGxModel().getTargetNamespace().qualify("Entry");
      XmlSchemaChildElementProperty entryProperty = typeInstanceType.getChildElementPropertyByElementName(entryQName);
      TypeRef entryPropertyType = entryProperty.getPropertyType();
      List<XmlElement> entries = new ArrayList<>();

      IdentityHashMap<Object, Object> alreadyAddedBeans = new IdentityHashMap<>();

      if (incremental && source instanceof GxArrayWrapper) {
        GxArrayWrapper wrapper = (GxArrayWrapper) source;
        for (Object addedBean : wrapper.getAddedEntries()) {
          alreadyAddedBeans.put(changeAwareService.getIdentity(addedBean), addedBean);

          hasData = true;
          XmlElement childElement = (XmlElement) entryPropertyType.newInstance();
          createElement(childElement, additionalData, gxNode, addedBean, verbose, false, arrayLevel - 1, suppressExceptions, gxIndex, labels, throughLabels, false, modelName, modelHasLabels, additionalNamespaces);
          entries.add(childElement);
          childElement.setAttributeValue(GxSchemaSource.GX_ARRAY_ACTION, ArrayAction.ADD.name());
        }
      }

      if (!(source instanceof Iterable)) {
        if (source instanceof Object[]) {
          source = Arrays.asList((Object[]) source);
        } else if (sourceType.isArray() && sourceType.getComponentType().isPrimitive()) {
          Object primitiveArray = source;
          source = (Iterable<Object>) () -> new Iterator<Object>() {
            private int _idx = 0;

            public boolean hasNext() {
              return Array.getLength(primitiveArray) > _idx;
            }

            public Object next() {
              return Array.get(primitiveArray, _idx++);
            }

            public void remove() {
              throw new UnsupportedOperationException();
            }
          };
        } else {
          throw new GxException(null, "Gx.Coerce", source, sourceType);
        }
      }

      for (Object childObject : (Iterable<?>) source) {
        if (source instanceof GxArrayWrapper) {
          if (alreadyAddedBeans.containsKey(changeAwareService.getIdentity(childObject))) {
            continue;
          }
        }

        XmlElement childElement = (XmlElement) entryPropertyType.newInstance();
        boolean entryHasData = createElement(childElement, additionalData, gxNode, childObject, verbose, incremental, arrayLevel - 1, suppressExceptions, gxIndex, labels, throughLabels, false, modelName, modelHasLabels, additionalNamespaces);
        if (entryHasData) {
          hasData = true;

          entries.add(childElement);
        }
      }

      // now add the deleted entries
      if (incremental && source instanceof GxArrayWrapper) {
        GxArrayWrapper wrapper = (GxArrayWrapper) source;
        for (Object removedBean : wrapper.getRemovedEntries()) {
          hasData = true;
          XmlElement childElement = (XmlElement) entryPropertyType.newInstance();
          createElement(childElement, additionalData, gxNode, removedBean, verbose, incremental, arrayLevel - 1, suppressExceptions, gxIndex, labels, throughLabels, false, modelName, modelHasLabels, additionalNamespaces);
          entries.add(childElement);
          childElement.setAttributeValue(GxSchemaSource.GX_ARRAY_ACTION, ArrayAction.REMOVE.name());
        }
      }

      if (hasData) {
        entryProperty.setValue(destinationElement.get$TypeInstance(), entries);
      }
    } else {
      XmlTypeInstanceTypeDataImpl destinationTypeData = (XmlTypeInstanceTypeDataImpl) destinationElement.get$TypeInstance().get$TypeData();

      if (gxNode instanceof GxBranchNode) {
        GxBranchNode gxBranchNode = (GxBranchNode) gxNode;

        for (Map.Entry<String, GxNode> childEntry : gxBranchNode.getChildren().entrySet()) {
          String propertyName = childEntry.getKey();
          GxNode childNode = childEntry.getValue();

          try {
            int childArrayLevel = 0;
            while (propertyName.endsWith("[]")) {
              propertyName = propertyName.substring(0, propertyName.length() - 2);
              childArrayLevel++;
            }

            boolean isSubtype = propertyName.startsWith("(") && propertyName.endsWith(")");
            String elementName;
            if (isSubtype) {
              elementName = propertyName.substring(1, propertyName.length() - 1);
            } else {
              elementName = propertyName;
            }

            QName childQName = new QName(gxIndex.getTargetNamespaceAsDeclaredInSchema(), elementName);
            XmlSchemaProperty destinationProperty = destinationTypeData.getChildElementPropertyByElementName(childQName);
            TypeRef destinationPropertyType = destinationProperty.getPropertyType();
            XmlElement childElement = (XmlElement) destinationPropertyType.newInstance();
            boolean childCausesStructure = !incremental || !(childNode instanceof GxLeafNode) || ((GxLeafNode) childNode).getPropertyInclusionType().causesStructure();
            boolean childHasData;
            if (isSubtype) {
              TypeRef subtype = TypeRef.getByName(elementName.replace('-', '.'));
              childHasData = subtype.isAssignableFrom(sourceType)
                      ? createElement(childElement, additionalData, childNode, source, verbose, incremental, childArrayLevel, suppressExceptions, gxIndex, labels, throughLabels, false, modelName, modelHasLabels, additionalNamespaces)
                      : false;
            } else {

              TypeRefProperty property = sourceType.getProperty(propertyName);
              if(property == null) {
                throw new GxException(null, "Gx.NoProperty", propertyName, sourceType);
              }

              if (modelHasNoSuitableLabels(childNode, labels, throughLabels, modelHasLabels, modelName)) {
                childHasData = false;
              } else {
                Object childCopyFrom = incremental ? changeAwareService.getPropertyValue(source, property) : property.getValue(source);
                boolean childIncremental = incremental && childCausesStructure;
                boolean childVerbose = verbose;
                boolean shouldSendProperty = false;
                if (changeAwareService.isChangeAware(sourceType, property)) {
                  if (changeAwareService.isChanged(source, property)) {
                    shouldSendProperty = true;
                    // a changed property is sent in full; a changed null value is sent as nil
                    if (!(childCopyFrom instanceof GxArrayWrapper)) {
                      hasData = true;
                      if (childIncremental) {
                        childIncremental = false;
                        if (childCopyFrom == null) {
                          childVerbose = true;
                        }
                      }
                    }
                  }
                } else if (childIncremental) {
                  childIncremental = false;
                }
                childHasData = createElement(childElement, additionalData, childNode,
                        childCopyFrom,
                        childVerbose,
                        childIncremental,
                        childArrayLevel,
                        suppressExceptions,
                        gxIndex,
                        labels,
                        throughLabels,
                        shouldSendProperty,
                        modelName,
                        modelHasLabels,
                        additionalNamespaces);
              }
            }

            if (childHasData) {
              if (childCausesStructure) {
                hasData = true;
              }

              TypeRef childElementType = TypeRef.getByJavaClass(childElement.getClass());
              if (destinationPropertyType.isAssignableFrom(childElementType)) {
                destinationProperty.setValue(destinationElement.get$TypeInstance(), childElement);
              } else {
                throw new IllegalStateException(childElementType + " cannot be cast to " + destinationPropertyType);
              }
            }
          } catch (Throwable throwable) {
            if (suppressExceptions) {
              additionalData.addException(childNode.getFullDotPath(), throwable);
            } else if (throwable instanceof  GxException) {
              throw (GxException)throwable;
            } else {
              throw new GxException(throwable, "Gx.CouldNotMap", childNode.getFullDotPath());
            }
          }
        }
      } else {
        GxLeafNode gxLeafNode = (GxLeafNode) gxNode;
        gxLeafNode.performRuntimeValidation();
        String referencedModel = gxLeafNode.getReferencedModel();
        if (referencedModel != null) {
          GxIndex referencedGxIndex = resolveReferencedModelSpecification(referencedModel, gxIndex.getModule());
          ParsedGxModel referencedParsedGxModel = referencedGxIndex.getParsedGxModel();

          GxBranchNode referencedModelRootNode = referencedParsedGxModel.getRootNode();
          hasData = createElement(destinationElement, additionalData, referencedModelRootNode, source, verbose, incremental, 0, suppressExceptions, referencedGxIndex, labels, throughLabels, false, referencedGxIndex.getPackageName(),
                  !referencedModelRootNode.getCurrentModelLabels().isEmpty(), additionalNamespaces);

          if (hasData) {
            additionalNamespaces.add(new XmlNamespace(referencedGxIndex.getParsedGxModel().getTargetNamespace().getNamespaceURI()));
          }
        } else {
          if (!incremental) {
            hasData = true;
            boolean foundMatch = false;
            // strip characters that are not allowed in XML
            if (source instanceof String) {
              String copyFromString = (String) source;
              for (int idx = 0; idx < copyFromString.length(); ++idx) {
                if (isIllegalXmlChar(copyFromString.charAt(idx))) {
                  StringBuilder sb = new StringBuilder(copyFromString.length());
                  sb.append(copyFromString, 0, idx);

                  for (++idx; idx < copyFromString.length(); ++idx) {
                    char ch = copyFromString.charAt(idx);
                    if (!isIllegalXmlChar(ch)) {
                      sb.append(ch);
                    }
                  }

                  source = sb.toString();
                  break;
                }
              }
            }

            XmlSimpleValueFactory destinationSimpleValueFactory = destinationTypeData.getSimpleValueFactory();
            TypeRef destinationValueType = destinationSimpleValueFactory.getValueType();
            if (destinationValueType.equals(sourceType) || destinationValueType.isAssignableFrom(sourceType)) {
              destinationElement.set$SimpleValue(destinationSimpleValueFactory.makeSimpleValue(source));
              foundMatch = true;
            } else if (sourceType.isEnum() && destinationValueType.equals(TypeRef.STRING)) {
              TypeRefEnumConstant sourceEnum = sourceType.getEnumConstantFromObject(source);
              String sourceEnumName = sourceEnum.name();
              destinationElement.set$SimpleValue(destinationSimpleValueFactory.makeSimpleValue(sourceEnumName));
              foundMatch = true;
            }

            if (!foundMatch) {
              throw new RuntimeException("Unable to map property " + destinationElement.get$QName().getLocalPart() + ", destination has wrong type, expected " + sourceType + ", but was " + destinationValueType);
            }
          }
        }
      }
    }
    return hasData;
  }

  private static boolean modelHasNoSuitableLabels(GxNode gxNode, Collection<? extends PropertyLabel> labels, Collection<String> throughLabels, boolean modelHasLabels, String modelName) {
    if (!modelHasLabels) { //check if the model has any labels
      return false;
    }
    if (labels == null && (throughLabels == null || throughLabels.isEmpty())) { //if no labels, do not filter
      return false;
    }
    Set<String> nodeLabels = gxNode.getCurrentModelLabels();
    if(throughLabels != null &&
            (throughLabels.contains(GxIndex.DEFAULT_LABEL) ||
            throughLabels.stream().anyMatch(nodeLabels::contains))) { // if any of the node labels are found in the list of throughlabels
      return false;
    }
    if(labels == null) {
      return true;
    }
    return labels.stream().filter(l -> l.getModel().equals(modelName))
            .map(PropertyLabel::getValue)
            .noneMatch(s -> s.equals(GxIndex.DEFAULT_LABEL) || nodeLabels.contains(s));
  }

  private static boolean isIllegalXmlChar(char ch) {
    switch(ch) {
      case '\u0000':
      case '\u0001':
      case '\u0002':
      case '\u0003':
      case '\u0004':
      case '\u0005':
      case '\u0006':
      case '\u0007':
      case '\b':
      case '\u000b':
      case '\f':
      case '\u000e':
      case '\u000f':
      case '\u0010':
      case '\u0011':
      case '\u0012':
      case '\u0013':
      case '\u0014':
      case '\u0015':
      case '\u0016':
      case '\u0017':
      case '\u0018':
      case '\u0019':
      case '\u001a':
      case '\u001b':
      case '\u001c':
      case '\u001d':
      case '\u001e':
      case '\u001f':
      case '\ufffe':
      case '\uffff':
        return true;
      default:
        return false;
    }
  }

  public static QName resolveXmlType(String typeSpecification) {
    TypeRef typeRef = TypeRef.parse(typeSpecification);
    if (!typeRef.exists()) {
      throw new GxException(null, "Gx.UnableToResloveType.Xml", typeSpecification);
    } else {
      Pair<QName, ? extends XmlSimpleValueFactory> pair = XmlSchemaTypeToJavaTypeMappings.javaToSchemaIfValid(typeRef);
      if (pair == null) {
        if (typeRef.isEnum()) {
          return gw.xsd.w3c.xmlschema.types.simple.String.$QNAME;
        } else {
          throw new GxException(null, "Gx.UnableToMap", typeRef);
        }
      }

      return pair.getFirst();
    }
  }

  static GxIndex resolveReferencedModelSpecification(String referencedModel, XmlModule xmlModule) {
    URI path;
    try {
      path = new URI(referencedModel.replace('.', '/') + ".gx");
    } catch (URISyntaxException ex) {
      throw ExceptionUtil.forceThrow(ex);
    }

    SchemaResource schemaResource = (SchemaResource) xmlModule.findResourceByRelativePath(path);
    if (schemaResource == null) {
      schemaResource = xmlModule.findResourceBySchemaPackage(referencedModel);
    }

    if (schemaResource == null) {
      throw new GxException(null, "Gx.UnableToResolveModel", path, referencedModel);
    } else {
      return (GxIndex)schemaResource.getSchemaIndex();
    }
  }
}
