// Stand-in for the outside XML framework: type checks called from generated code.
package gw.internal.xml.portabletype;

import gw.xml.TypeRef;

public class PortableTypeSystem {
  public static void throwIfNotAssignable(String typeName, Object value) {
    if (value != null && !TypeRef.getByName(typeName).isAssignableFrom(TypeRef.getFromObject(value))) {
      throw new ClassCastException(value.getClass().getName() + " is not assignable to " + typeName);
    }
  }
}
