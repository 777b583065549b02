package qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members for type-use qualifiers that are the default in their hierarchy.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface DefaultMarker {
}
