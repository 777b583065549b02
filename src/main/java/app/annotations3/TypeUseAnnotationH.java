/*
 * The empty @Target means it cannot be written on declarations directly, only as a member type
 * inside other annotations. It is kept at runtime.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.NullableMarker;
import meta.ParamMarker;

@Target({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ApiMarker
@NullableMarker
@ParamMarker
public @interface TypeUseAnnotationH {
}
