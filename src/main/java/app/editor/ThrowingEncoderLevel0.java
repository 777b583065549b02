/*
 * Exposes a single INSTANCE whose a method never returns normally: it throws what t_2.k yields for
 * the object and ignores context.
 */
package app.editor;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;
import com.inmobi.media.A_2;

public final class ThrowingEncoderLevel0 implements e_2 {
    public static final ThrowingEncoderLevel0 INSTANCE =
            new ThrowingEncoderLevel0();

    static {
        // Runs once at class initialization, after INSTANCE has been created.
        t_2.t(A_2.k(FieldProperty.class, new PropertyTag(1)));
    }

    @Override
    public final void a(Object object, Object context) {
        throw t_2.k(object);
    }
}
