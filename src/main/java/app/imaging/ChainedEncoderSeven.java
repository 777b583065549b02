/*
 * Singleton e_2 whose static block chains five nested FieldTag descriptors, tagged 1 through 5,
 * through t_2 and discards the result.
 */
package app.imaging;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;

public final class ChainedEncoderSeven implements e_2 {
    public static final ChainedEncoderSeven INSTANCE = new ChainedEncoderSeven();

    static {
        // Builds the tagged field descriptors used by this encoder.
        t_2.t(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void a(Object value, Object object) {
        // Never completes normally: the result of t_2.k(value) is thrown, so callers of a get no
        // return, only an exception.
        throw t_2.k(value);
    }
}
