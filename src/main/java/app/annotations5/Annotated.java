/*
 * Declares an element-free annotation, retained at runtime and documented, whose empty target list
 * allows no declaration site; it carries ApiMarker and ParamMarker.
 */
package app.annotations5;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.ParamMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@ApiMarker
@ParamMarker
public @interface Annotated {
}
