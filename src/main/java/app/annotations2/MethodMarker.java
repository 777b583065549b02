/*
 * Marker retained at runtime and documented, limited to methods and constructors, and tagged with
 * MethodOnlyMeta. The nested holder has the same retention and targets but declares no members.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.MethodOnlyMeta;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@MethodOnlyMeta
public @interface MethodMarker {
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
	@interface MethodMarkerHolder {}
}
