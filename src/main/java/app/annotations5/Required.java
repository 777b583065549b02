/*
 * Declares an element-free marker for type uses and type parameters, retained at runtime and
 * documented, meta-annotated with RequiredMarker rather than ApiMarker.
 */
package app.annotations5;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.RequiredMarker;

@RequiredMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Required {
}
