/*
 * Declares a marker annotation with no members that is kept only in source.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.Marker;

@Retention(RetentionPolicy.SOURCE)
@Marker
public @interface EncoderRule {
}
