/*
 * Singleton e_2 whose static block chains five nested FieldTag descriptors tagged 1, 2, 4, 5 and
 * 6, with 3 skipped, through t_2 and discards the result.
 */
package app.imaging;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;

public final class ChainedEncoderThree implements e_2 {
    public static final ChainedEncoderThree INSTANCE = new ChainedEncoderThree();

    static {
        // Builds the tagged field descriptors used by this encoder.
        t_2.t(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class, new FieldTagValue(1)), 2)), 4)), 5)), 6)));
    }

    @Override
    public void a(Object value, Object object) {
        // Never completes normally; the result of t_2.k(value) is thrown.
        throw t_2.k(value);
    }
}
