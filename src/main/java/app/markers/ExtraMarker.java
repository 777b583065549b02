package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members that one type-use annotation carries beside its other markers.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface ExtraMarker {
}
