/*
 * Documented marker annotation with no elements, kept at run time and allowed on type uses and
 * type parameters.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.NullableMarker;
import meta.ParamMarker;
import meta.ReturnMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
@NullableMarker
@ParamMarker
@ReturnMarker
public @interface TypeHintMarker {
}
