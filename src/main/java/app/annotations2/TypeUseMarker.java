/*
 * Type-use annotation kept at runtime for uses of a type and for type parameters, carrying the
 * ApiMarker and ParamMarker meta-annotations.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.ParamMarker;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
@ParamMarker
public @interface TypeUseMarker {}
