package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for type-use annotations that apply to return types.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface ReturnMarker {
}
