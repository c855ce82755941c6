// Stand-in for the outside XML framework: the Autoinsert marker annotation on generated properties.
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Autoinsert {
}
