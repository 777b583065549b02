/*
 * Marker for methods and constructors; with no @Retention it gets CLASS retention, so reflection
 * cannot see it.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodOnlyMarker {}
