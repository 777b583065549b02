/*
 * Loading the class creates the shared INSTANCE and then makes one setup call to t_2.t. encode
 * hands obj to t_2.k and throws what that call produces.
 */
package app.editor;

import com.google.firebase.encoders.ObjectEncoder;

public final class DeepNestedEncoder implements ObjectEncoder {
    public static final DeepNestedEncoder INSTANCE;

    static {
        INSTANCE = new DeepNestedEncoder();
        // The four Class locals all hold FieldProperty.class, so every k call below receives the
        // same type.
        Class<FieldProperty> innermostType = FieldProperty.class;
        Class<FieldProperty> secondType = FieldProperty.class;
        Class<FieldProperty> thirdType = FieldProperty.class;
        Class<FieldProperty> fourthType = FieldProperty.class;
        // The argument nests A_2.k and A_2.d calls four levels deep around PropertyTag(1), adding
        // the integers 2, 3, 4 and 5 from the inside out.
        androidx.fragment.app.t_2.t(com.inmobi.media.A_2.k(FieldProperty.class,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(fourthType,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(thirdType,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(secondType,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(innermostType, new PropertyTag(1)), 2)), 3)), 4)), 5)));
    }

    // завжди кидає виняток
    @Override
    public final void encode(Object obj, Object obj2) {
        throw androidx.fragment.app.t_2.k(obj);
    }
}
