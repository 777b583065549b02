package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Meta-annotation with no members that marks the marker annotations (ApiMarker, ServiceMarker,
 * EncoderRule, ProcessingHint); kept in class files only.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MetaAnnotation {
}
