package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for repeatable method and constructor markers.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface RepeatableMethodMeta {
}
