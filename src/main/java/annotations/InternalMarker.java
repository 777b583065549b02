package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members that marks annotation types for internal use.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface InternalMarker {
}
