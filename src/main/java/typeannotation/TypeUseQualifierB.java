/*
 * Documented type-use annotation, readable by reflection at runtime, for type uses and type
 * parameters; it carries the ApiMarker, NullableMarker and ThreadMarker meta-annotations.
 */
package typeannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.NullableMarker;
import app.annotations6.ThreadMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
@NullableMarker
@ThreadMarker
public @interface TypeUseQualifierB {
}
