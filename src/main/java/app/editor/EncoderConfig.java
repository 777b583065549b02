/*
 * Singleton Firebase encoder of type e_2: its static block stores INSTANCE first, then passes
 * nested FieldProperty and PropertyTag(1) calls to t_2.t.
 */
package app.editor;

public final class EncoderConfig implements com.google.firebase.encoders.e_2 {
    public static final EncoderConfig INSTANCE;

    static {
        EncoderConfig config = new EncoderConfig();
        INSTANCE = config;
        androidx.fragment.app.t_2.t(com.inmobi.media.A_2.k(FieldProperty.class, com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(FieldProperty.class, com.inmobi.media.A_2.d(com.inmobi.media.A_2.k(FieldProperty.class, new PropertyTag(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Throws whatever t_2.k builds from obj, so a never returns normally.
        throw androidx.fragment.app.t_2.k(obj);
    }
}
