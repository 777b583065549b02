/*
 * Memberless annotation for type uses and type parameters, retained at runtime; it carries four
 * meta-annotations, ApiMarker, ParamMarker, ReturnMarker and NullableMarker, so a reflective
 * reader sees all four.
 */
package app.annotations4;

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
@ParamMarker
@ReturnMarker
@NullableMarker
public @interface TypeUseNullable {}
