/*
 * NestedWrapperEncoder works like DeepNestedEncoder but nests two levels deep. Class loading
 * creates INSTANCE and passes a value built from FieldProperty.class, PropertyTag(1) and the
 * integers 2 and 3 to t_2.t.
 */
package app.editor;

import com.google.firebase.encoders.ObjectEncoder;

public final class NestedWrapperEncoder implements ObjectEncoder {
    public static final NestedWrapperEncoder INSTANCE;

    static {
        INSTANCE = new NestedWrapperEncoder();
        Class<FieldProperty> innermostType = FieldProperty.class;
        Class<FieldProperty> secondType = FieldProperty.class;
        androidx.fragment.app.t_2.t(com.inmobi.media.A_2.k(FieldProperty.class,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(secondType,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(innermostType, new PropertyTag(1)), 2)), 3)));
    }

    // завжди кидає виняток
    @Override
    public final void encode(Object obj, Object obj2) {
        // The thrown object comes from t_2.k.
        throw androidx.fragment.app.t_2.k(obj);
    }
}
