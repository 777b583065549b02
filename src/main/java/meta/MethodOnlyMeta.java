package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for markers limited to methods and constructors.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MethodOnlyMeta {
}
