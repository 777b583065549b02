/*
 * Type-use annotation kept at runtime that can be placed on any use of a type or on a type
 * parameter, meta-annotated with ApiMarker and NullableMarker.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.NullableMarker;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
@NullableMarker
public @interface TypeUseFlagged {}
