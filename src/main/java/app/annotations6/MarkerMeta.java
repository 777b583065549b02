package app.annotations6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for the qualifier markers of this package.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MarkerMeta {
}
