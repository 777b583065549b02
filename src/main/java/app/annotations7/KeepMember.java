/*
 * Member-less annotation kept in class files but not visible at runtime, usable on types, methods,
 * constructors and fields.
 */
package app.annotations7;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
@KeepTypeAndMethod
public @interface KeepMember {
}
