package app.imaging;

import java.lang.annotation.Annotation;

/**
 * A ProtoTag with a given tag, made in code for the encoders' field declarations.
 */
public final class ProtoTagValue implements ProtoTag {
    private final int tag;

    public ProtoTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}
