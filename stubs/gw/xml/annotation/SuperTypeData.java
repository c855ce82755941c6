// Stand-in for the outside XML framework: names the super types of a generated type.
package gw.xml.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SuperTypeData {
  Class<?>[] value();
}
