/*
 * Documented, runtime-retained annotation with no elements; its empty @Target list lets it be
 * written on no declaration or type use.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.ReturnMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@ApiMarker
@ReturnMarker
public @interface Flagged {
}
