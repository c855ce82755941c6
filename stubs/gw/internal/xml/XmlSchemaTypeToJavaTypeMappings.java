// Stand-in for the outside XML framework: the XSD built-in simple types that have a plain JDK value type,
// each with its value factory, and the Java types that map to them.
package gw.internal.xml;

import gw.internal.xml.simplevaluefactory.XmlSimpleValueFactory;
import gw.xml.TypeRef;
import gw.xml.util.Pair;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.xml.namespace.QName;

public class XmlSchemaTypeToJavaTypeMappings {
  public static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

  private static final Map<String, XmlSimpleValueFactory> BY_XSD_TYPE = new LinkedHashMap<>();
  private static final Map<String, Pair<QName, XmlSimpleValueFactory>> BY_JAVA_TYPE = new HashMap<>();
  private static final Map<String, Set<QName>> XSD_TYPES_BY_JAVA_TYPE = new HashMap<>();
  private static final Set<String> ADDED_JAVA_TYPES = new HashSet<>();
  private static final Map<String, String> BOXES = Map.of("boolean", "java.lang.Boolean", "byte", "java.lang.Byte",
      "short", "java.lang.Short", "int", "java.lang.Integer", "long", "java.lang.Long", "float", "java.lang.Float",
      "double", "java.lang.Double", "char", "java.lang.Character");

  static {
    for (String name : new String[]{"string", "normalizedString", "token", "language", "Name", "NCName", "NMTOKEN", "ID", "IDREF"}) {
      builtIn(name, String.class, s -> s);
    }
    builtIn("boolean", Boolean.class, s -> {
      if (!s.matches("true|false|1|0")) {
        throw new IllegalArgumentException(s);
      }
      return s.equals("true") || s.equals("1");
    });
    builtIn("int", Integer.class, Integer::valueOf);
    builtIn("long", Long.class, Long::valueOf);
    builtIn("short", Short.class, Short::valueOf);
    builtIn("byte", Byte.class, Byte::valueOf);
    builtIn("float", Float.class, Float::valueOf);
    builtIn("double", Double.class, Double::valueOf);
    builtIn("decimal", BigDecimal.class, BigDecimal::new);
    for (String name : new String[]{"integer", "nonNegativeInteger", "positiveInteger", "nonPositiveInteger", "negativeInteger"}) {
      builtIn(name, BigInteger.class, BigInteger::new);
    }
    builtIn("anyURI", URI.class, URI::create);
    builtIn("QName", QName.class, QName::valueOf);
  }

  private static void builtIn(String xsdLocalName, Class<?> valueType, Function<String, Object> parser) {
    map(xsdLocalName, new XmlSimpleValueFactory(valueType, parser), true, true);
    ADDED_JAVA_TYPES.remove(valueType.getName());
  }

  /**
   * Maps an XSD built-in type to a factory: the factory becomes the type's default one when
   * defaultForSchemaType is set, and the factory's Java type maps to this XSD type unless it
   * already maps to another when defaultForJavaType is set.
   */
  public static synchronized void map(String xsdLocalName, XmlSimpleValueFactory factory, boolean defaultForSchemaType, boolean defaultForJavaType) {
    QName xsdType = new QName(XSD_NAMESPACE, xsdLocalName, "xs");
    String javaType = factory.getValueType().getName();
    if (defaultForSchemaType || !BY_XSD_TYPE.containsKey(xsdLocalName)) {
      BY_XSD_TYPE.put(xsdLocalName, factory);
    }
    if (defaultForJavaType) {
      BY_JAVA_TYPE.putIfAbsent(javaType, new Pair<>(xsdType, factory));
    }
    XSD_TYPES_BY_JAVA_TYPE.computeIfAbsent(javaType, k -> new LinkedHashSet<>()).add(xsdType);
    ADDED_JAVA_TYPES.add(javaType);
  }

  public static synchronized Map<String, XmlSimpleValueFactory> getBuiltInFactories() {
    return new LinkedHashMap<>(BY_XSD_TYPE);
  }

  private static String boxedName(TypeRef typeRef) {
    return BOXES.getOrDefault(typeRef.getName(), typeRef.getName());
  }

  public static synchronized Pair<QName, ? extends XmlSimpleValueFactory> javaToSchemaIfValid(TypeRef typeRef) {
    return typeRef == null ? null : BY_JAVA_TYPE.get(boxedName(typeRef));
  }

  public static synchronized Set<QName> xmlTypeNamesForJavaClass(TypeRef typeRef) {
    return new LinkedHashSet<>(XSD_TYPES_BY_JAVA_TYPE.getOrDefault(boxedName(typeRef), Set.of()));
  }

  public static synchronized boolean isAddedJavaType(String javaTypeName) {
    return ADDED_JAVA_TYPES.contains(javaTypeName);
  }
}
