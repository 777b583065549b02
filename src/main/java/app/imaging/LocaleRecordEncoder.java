/*
 * Singleton encoder registered for LocaleRecord; its a method always throws the object that t_2.k
 * returns for the value.
 */
package app.imaging;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;

public final class LocaleRecordEncoder implements e_2 {
    public static final LocaleRecordEncoder INSTANCE = new LocaleRecordEncoder();

    // Field tags 1 to 7.
    static {
        // The innermost ProtoTagValue holds 1, and each enclosing t_2.i call supplies the next
        // number, ending at 7.
        t_2.t(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class, new ProtoTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw t_2.k(value);
    }
}
