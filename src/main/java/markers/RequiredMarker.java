package markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for type-use annotations that mark required values.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface RequiredMarker {
}
