/*
 * Default change-awareness: no type or property is ever change-aware or changed, each object
 * serves as its own identity, and property values are read straight from the property.
 */
package gw.internal.xml.gx;

import gw.xml.TypeRef;
import gw.xml.TypeRefProperty;

public class DefaultGxChangeAwareService implements GxChangeAwareService {
  @Override
  public boolean isChangeAware(TypeRef typeRef) {
    return false;
  }

  @Override
  public boolean isChangeAware(TypeRef typeRef, TypeRefProperty typePropRef) {
    return false;
  }

  @Override
  public boolean isChanged(Object object, TypeRefProperty property) {
    return false;
  }

  @Override
  public Object getIdentity(Object object) {
    return object; // just return the object itself
  }

  @Override
  public Object getPropertyValue(Object object, TypeRefProperty property) {
    // Calls the property itself, so a null property throws NullPointerException.
    return property.getValue(object);
  }
}
