/*
 * Documented meta-annotation for annotation types; with no @Retention it keeps the default class
 * retention, so runtime reflection cannot see it.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface DocumentedAnnotationType {
}
