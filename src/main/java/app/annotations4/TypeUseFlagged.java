/*
 * Memberless runtime annotation for type uses and type parameters; it carries three
 * meta-annotations, ApiMarker, ParamMarker and FlagMarker, which code reading it reflectively can
 * inspect.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.ApiMarker;
import meta.FlagMarker;
import meta.ParamMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApiMarker
@ParamMarker
@FlagMarker
public @interface TypeUseFlagged {}
