package app.editor;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Four wrapping levels, numbered 2 through 5, are built around one base type while the class
 * loads.
 */
public final class DeepNestedEncoder implements ObjectEncoder {
    public static final DeepNestedEncoder INSTANCE;

    static {
        INSTANCE = new DeepNestedEncoder();
        Class<w_2> innermostType = w_2.class;
        Class<w_2> secondType = w_2.class;
        Class<w_2> thirdType = w_2.class;
        Class<w_2> fourthType = w_2.class;
        // The order of nesting sets the level numbers, so reordering these calls changes the
        // descriptor that is built.
        androidx.fragment.app.t_2.t(com.inmobi.media.A_2.k(w_2.class,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(fourthType,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(thirdType,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(secondType,
                com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(innermostType, new s_2(1)), 2)), 3)), 4)), 5)));
    }

    // завжди кидає виняток
    @Override
    public final void encode(Object obj, Object obj2) {
        throw androidx.fragment.app.t_2.k(obj);
    }
}
