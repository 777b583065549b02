/*
 * A member-less marker annotation for type uses and type parameters. It is kept at runtime for
 * reflection and tagged @ExtraMarker.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.markers.ExtraMarker;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ExtraMarker
public @interface TypeUseAnnotationI {
}
