/*
 * Memberless interface whose type parameter ties each implementation to one annotation type.
 */
package app.annotations;

import java.lang.annotation.Annotation;

public interface AnnotationHandler<A extends Annotation> {
}
