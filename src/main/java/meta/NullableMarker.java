package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for type-use annotations that mark nullable types.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface NullableMarker {
}
