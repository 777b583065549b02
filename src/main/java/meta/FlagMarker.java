package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for flagged type-use annotations.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface FlagMarker {
}
