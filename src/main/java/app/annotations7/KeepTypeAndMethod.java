/*
 * Documented annotation kept in class files only and allowed on types and methods; it may annotate
 * itself because annotation types count as types.
 */
package app.annotations7;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@KeepTypeAndMethod
public @interface KeepTypeAndMethod {
}
