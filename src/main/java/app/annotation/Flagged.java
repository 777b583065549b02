package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.qualifier.ApiMarker;
import app.qualifier.ReturnMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@ApiMarker
@ReturnMarker
public @interface Flagged {
}
