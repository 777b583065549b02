/*
 * A member-less marker annotation for type uses and type parameters. It is kept at runtime for
 * reflection and tagged @ApiMarker.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ApiMarker
public @interface TypeUseAnnotationE {
}
