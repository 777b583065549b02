/*
 * Encoder singleton registered for ThreadRecord. Initializing the class runs six nested t_2.o and
 * t_2.i steps over ProtoTag, starting from ProtoTagValue(1), and every call to a throws.
 */
package app.imaging;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;

public final class ThreadRecordEncoder implements e_2 {
    public static final ThreadRecordEncoder INSTANCE = new ThreadRecordEncoder();

    // Field tags 1 to 6.
    static {
        t_2.t(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class,
                t_2.i(t_2.o(ProtoTag.class, new ProtoTagValue(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw t_2.k(value);
    }
}
