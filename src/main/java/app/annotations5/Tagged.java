/*
 * Declares an element-free marker for type uses and type parameters, retained at runtime and
 * documented, which carries three meta-annotations: ApiMarker, NullableMarker, and ThreadMarker
 * from app.annotations6.
 */
package app.annotations5;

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
public @interface Tagged {
}
