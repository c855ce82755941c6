// Stand-in for the outside XML framework: a Java type by name, which may not exist yet. Names resolve through
// this class's loader and the loaders of generated classes (addClassLoader), newest first.
package gw.xml;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TypeRef {
  public static final TypeRef STRING = getByJavaClass(String.class);
  public static final TypeRef COLLECTION = getByJavaClass(java.util.Collection.class);
  public static final TypeRef ENUM = getByJavaClass(Enum.class);
  public static final TypeRef CLASS = getByJavaClass(Class.class);

  private static final Map<String, Class<?>> PRIMITIVES = Map.of("boolean", boolean.class, "byte", byte.class,
      "char", char.class, "short", short.class, "int", int.class, "long", long.class, "float", float.class,
      "double", double.class, "void", void.class);
  private static final List<ClassLoader> LOADERS = new CopyOnWriteArrayList<>();

  private final String _name;
  private final TypeRef[] _parameters;
  private Class<?> _class;

  private TypeRef(String name, Class<?> cls, TypeRef[] parameters) {
    _name = name;
    _class = cls;
    _parameters = parameters;
  }

  public static void addClassLoader(ClassLoader loader) {
    LOADERS.add(0, loader);
  }

  public static TypeRef parse(String name) {
    return new TypeRef(name.trim(), null, new TypeRef[0]);
  }

  public static TypeRef getByName(String name) {
    return parse(name);
  }

  public static TypeRef getByJavaClass(Class<?> cls) {
    return new TypeRef(cls.isArray() ? getByJavaClass(cls.getComponentType())._name + "[]" : cls.getName(), cls, new TypeRef[0]);
  }

  public static TypeRef getFromObject(Object object) {
    return object == null ? null : getByJavaClass(object.getClass());
  }

  public Class<?> getJavaClass() {
    if (_class == null) {
      _class = resolve(_name);
    }
    return _class;
  }

  private static Class<?> resolve(String name) {
    if (name.endsWith("[]")) {
      Class<?> component = resolve(name.substring(0, name.length() - 2));
      return component == null ? null : Array.newInstance(component, 0).getClass();
    }
    Class<?> primitive = PRIMITIVES.get(name);
    if (primitive != null) {
      return primitive;
    }
    for (ClassLoader loader : LOADERS) {
      try {
        return Class.forName(name, false, loader);
      } catch (ClassNotFoundException | LinkageError e) {
        // try the next loader
      }
    }
    try {
      return Class.forName(name, false, TypeRef.class.getClassLoader());
    } catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
  }

  public String getName() {
    return _name;
  }

  public TypeRef[] getParameters() {
    return _parameters;
  }

  public boolean exists() {
    return getJavaClass() != null;
  }

  public boolean isEnum() {
    return exists() && getJavaClass().isEnum();
  }

  public boolean isArray() {
    return _name.endsWith("[]");
  }

  public boolean isPrimitive() {
    return PRIMITIVES.containsKey(_name);
  }

  public TypeRef getComponentType() {
    return isArray() ? parse(_name.substring(0, _name.length() - 2)) : null;
  }

  public TypeRef getArrayType() {
    return parse(_name + "[]");
  }

  public TypeRef parameterize(TypeRef... parameters) {
    return new TypeRef(_name, _class, parameters);
  }

  public boolean isAssignableFrom(TypeRef other) {
    return other != null && exists() && other.exists() && getJavaClass().isAssignableFrom(other.getJavaClass());
  }

  public Object newInstance() {
    try {
      return getJavaClass().getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot instantiate " + _name, e);
    }
  }

  /**
   * A public getter (get or is followed by the name with its first letter upper-cased), else a
   * public field; null when the type has neither.
   */
  public TypeRefProperty getProperty(String name) {
    Class<?> cls = getJavaClass();
    if (cls == null || name.isEmpty()) {
      return null;
    }
    String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (String prefix : new String[]{"get", "is"}) {
      try {
        Method method = cls.getMethod(prefix + suffix);
        if (!Modifier.isStatic(method.getModifiers()) && method.getReturnType() != void.class) {
          method.setAccessible(true);
          return new TypeRefProperty(name, method::invoke);
        }
      } catch (NoSuchMethodException e) {
        // try the next form
      }
    }
    try {
      Field field = cls.getField(name);
      return new TypeRefProperty(name, field::get);
    } catch (NoSuchFieldException e) {
      return null;
    }
  }

  public TypeRefEnumConstant getEnumConstantFromObject(Object object) {
    return new TypeRefEnumConstant(((Enum<?>) object).name());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TypeRef && _name.equals(((TypeRef) o)._name) && Arrays.equals(_parameters, ((TypeRef) o)._parameters);
  }

  @Override
  public int hashCode() {
    return _name.hashCode();
  }

  @Override
  public String toString() {
    return _name;
  }
}
