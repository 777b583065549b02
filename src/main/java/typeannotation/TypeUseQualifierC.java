/*
 * Documented type-use annotation, readable by reflection at runtime, for type uses and type
 * parameters; it carries DefaultMarker and ApiMarker as meta-annotations.
 */
package typeannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.DefaultMarker;
import markers.ApiMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultMarker
@ApiMarker
public @interface TypeUseQualifierC {
}
