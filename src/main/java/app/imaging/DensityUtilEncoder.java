/*
 * Encoder keyed to DensityUtil in the registry; loading it builds a single ProtoTag from
 * ProtoTagValue(1), and a always throws.
 */
package app.imaging;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;

public final class DensityUtilEncoder implements e_2 {
    public static final DensityUtilEncoder INSTANCE = new DensityUtilEncoder();

    // Field tag 1.
    static {
        t_2.t(t_2.o(ProtoTag.class, new ProtoTagValue(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw t_2.k(value);
    }
}
