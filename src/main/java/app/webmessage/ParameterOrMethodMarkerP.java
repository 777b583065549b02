/*
 * Source-only marker annotation carrying d0_2, usable on parameters and methods.
 */
package app.webmessage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import l.d0_2;

@d0_2
@Target({ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface ParameterOrMethodMarkerP
{
}
