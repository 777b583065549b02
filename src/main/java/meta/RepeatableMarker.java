package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for the containers of repeatable annotations.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface RepeatableMarker {
}
