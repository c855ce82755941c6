/*
 * Decides which types and properties track changes, whether a property changed, and how objects
 * are identified and read.
 */
package gw.internal.xml.gx;

import gw.xml.TypeRef;
import gw.xml.TypeRefProperty;

public interface GxChangeAwareService {
  boolean isChangeAware(TypeRef typeRef);

  boolean isChangeAware(TypeRef typeRef, TypeRefProperty typePropRef);

  boolean isChanged(Object object, TypeRefProperty property);

  Object getIdentity(Object object);

  Object getPropertyValue(Object object, TypeRefProperty property);
}
