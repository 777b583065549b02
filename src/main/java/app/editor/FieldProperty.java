package app.editor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field property of the encoders in this package: the field's tag number.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldProperty {
    int tag();
}
