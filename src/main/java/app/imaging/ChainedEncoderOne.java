/*
 * Singleton e_2 whose static block nests three FieldTag descriptors, tagged 1, 2 and 3, through
 * t_2 and discards the result.
 */
package app.imaging;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;

public final class ChainedEncoderOne implements e_2 {
    public static final ChainedEncoderOne INSTANCE = new ChainedEncoderOne();

    static {
        // Builds the tagged field descriptors used by this encoder.
        t_2.t(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class,
                t_2.i(t_2.o(FieldTag.class, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public void a(Object value, Object object) {
        // Never returns normally; it throws what t_2.k builds from value.
        throw t_2.k(value);
    }
}
