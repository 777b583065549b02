/*
 * Documented type-use annotation, readable by reflection at runtime, usable on any type use or
 * type parameter and meta-annotated with ApiMarker.
 */
package typeannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
public @interface TypeUseQualifierA {
}
