/*
 * Repeatable tag for methods and constructors that is kept at runtime and documented; the tag and
 * its container carry the same TypeUseMeta and RepeatableMarker meta-annotations.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RepeatableMarker;
import meta.TypeUseMeta;

@Documented
@Repeatable(RepeatableMethodTag.RepeatableMethodTagContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@TypeUseMeta
@RepeatableMarker
public @interface RepeatableMethodTag {
	@Documented@Retention(RetentionPolicy.RUNTIME)@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
	@TypeUseMeta
	@RepeatableMarker
	@interface RepeatableMethodTagContainer {
		// Several uses of the tag on one element are stored here, and getAnnotationsByType unwraps
		// them at runtime.
		RepeatableMethodTag[] value();
	}
}
