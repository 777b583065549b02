package app.editor;

import java.lang.annotation.Annotation;

/**
 * A FieldProperty with a given tag, made in code for the encoders' field declarations.
 */
public final class PropertyTag implements FieldProperty {
    private final int tag;

    public PropertyTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldProperty.class;
    }
}
