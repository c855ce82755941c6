// Stand-in for the outside XML framework: the SimplePropertyProcessing marker annotation on generated properties.
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SimplePropertyProcessing {
}
