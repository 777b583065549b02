package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members that the marker annotation classes carry beside their targets.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface Targeting {
}
