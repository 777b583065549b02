/*
 * Keeps one shared INSTANCE; a never returns normally, since it throws the result of t_2.k for the
 * object, and context is ignored.
 */
package app.editor;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;
import com.inmobi.media.A_2;

public final class ThrowingEncoderLevel2Alt implements e_2 {
    public static final ThrowingEncoderLevel2Alt INSTANCE =
            new ThrowingEncoderLevel2Alt();

    static {
        Class<FieldProperty> firstType = FieldProperty.class;
        // Runs once at class initialization: the innermost A_2.k(FieldProperty.class,
        // PropertyTag(1)) goes to A_2.d with 2, is wrapped in A_2.k, and reaches t_2.t.
        t_2.t(A_2.k(FieldProperty.class,
                A_2.d(A_2.k(firstType, new PropertyTag(1)), 2)));
    }

    @Override
    public final void a(Object object, Object context) {
        throw t_2.k(object);
    }
}
