/*
 * A single-level variant: loading the class creates INSTANCE and passes FieldProperty.class with
 * PropertyTag(1) to t_2.t. encode never returns normally.
 */
package app.editor;

import com.google.firebase.encoders.ObjectEncoder;

public final class SimpleWrapperEncoder implements ObjectEncoder {
    public static final SimpleWrapperEncoder INSTANCE = new SimpleWrapperEncoder();

    static {
        androidx.fragment.app.t_2.t(com.inmobi.media.A_2.k(FieldProperty.class, new PropertyTag(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw androidx.fragment.app.t_2.k(obj);
    }
}
