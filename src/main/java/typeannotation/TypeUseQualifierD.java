/*
 * Documented type-use annotation, readable by reflection at runtime, for type uses and type
 * parameters; it carries the ApiMarker, ParamMarker and ReturnMarker meta-annotations.
 */
package typeannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.ParamMarker;
import meta.ReturnMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
@ParamMarker
@ReturnMarker
public @interface TypeUseQualifierD {
}
