/*
 * Repeatable marker for methods and constructors; it has no @Retention, so it gets CLASS
 * retention, while its container is kept at runtime and documented.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RepeatableMarker;
import meta.RepeatableMethodMeta;

@Repeatable(RepeatableMethodMarker.RepeatableMethodContainer.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@RepeatableMethodMeta
public @interface RepeatableMethodMarker {
	@Documented@Retention(RetentionPolicy.RUNTIME)@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
	@RepeatableMarker
	@interface RepeatableMethodContainer {
		// The member must be named value so that @Repeatable accepts this container; repeated uses
		// are wrapped into this array.
		RepeatableMethodMarker[] value();
	}
}
