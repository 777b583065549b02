package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for the repeatable method tag and its container.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeUseMeta {
}
