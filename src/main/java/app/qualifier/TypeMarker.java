package app.qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for type-use annotations that apply to types.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeMarker {
}
