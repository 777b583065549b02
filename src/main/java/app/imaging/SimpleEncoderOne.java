package app.imaging;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;

/**
 * Singleton encoder registering a single field tag 1; its encode method always throws.
 */
public final class SimpleEncoderOne implements e_2 {
    public static final SimpleEncoderOne INSTANCE = new SimpleEncoderOne();

    static {
        // Builds the tagged field descriptor used by this encoder.
        t_2.t(t_2.o(FieldTag.class, new FieldTagValue(1)));
    }

    @Override
    public void a(Object value, Object object) {
        // Always throws; nothing is written for any input.
        throw t_2.k(value);
    }
}
