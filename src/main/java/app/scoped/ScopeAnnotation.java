/*
 * Documented type-level marker stored in class files, invisible to runtime reflection, shown in
 * Javadoc.
 */
package app.scoped;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ScopeAnnotation {
}
