/*
 * Source-only marker annotation carrying MetaAnnotation; compiled class files do not include it.
 */
package app.markers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MetaAnnotation;

@MetaAnnotation
@Retention(RetentionPolicy.SOURCE)
public @interface ProcessingHint {
}
