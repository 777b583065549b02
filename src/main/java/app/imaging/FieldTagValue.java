package app.imaging;

import java.lang.annotation.Annotation;

/**
 * A FieldTag with a given tag, made in code for the encoders' field declarations.
 */
public final class FieldTagValue implements FieldTag {
    private final int tag;

    public FieldTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
