/*
 * A one-level variant: class loading creates INSTANCE and passes a value built from
 * FieldProperty.class, PropertyTag(1) and the integer 2 to t_2.t. encode throws whatever t_2.k
 * produces for obj.
 */
package app.editor;

import com.google.firebase.encoders.ObjectEncoder;

public final class WrapperEncoder implements ObjectEncoder {
    public static final WrapperEncoder INSTANCE;

    static {
        INSTANCE = new WrapperEncoder();
        Class<FieldProperty> innermostType = FieldProperty.class;
        androidx.fragment.app.t_2.t(com.inmobi.media.A_2.k(FieldProperty.class,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(innermostType, new PropertyTag(1)), 2)));
    }

    // завжди кидає виняток
    @Override
    public final void encode(Object obj, Object obj2) {
        throw androidx.fragment.app.t_2.k(obj);
    }
}
