/*
 * Documented marker annotation with no elements, readable by reflection at run time and allowed on
 * type uses and type parameters.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.NullableMarker;
import meta.ReturnMarker;
import app.annotations6.ThreadMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
@NullableMarker
@ThreadMarker
@ReturnMarker
public @interface TypeMetaMarker {
}
