/*
 * Exposes a single INSTANCE whose a method never returns normally; it throws what t_2.k gives for
 * the object and ignores context.
 */
package app.editor;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;
import com.inmobi.media.A_2;

public final class ThrowingEncoderLevel3 implements e_2 {
    public static final ThrowingEncoderLevel3 INSTANCE =
            new ThrowingEncoderLevel3();

    static {
        Class<FieldProperty> firstType = FieldProperty.class;
        Class<FieldProperty> secondType = FieldProperty.class;
        // At class initialization, two nesting rounds run: A_2.k(FieldProperty.class,
        // PropertyTag(1)) goes to A_2.d with 2, then into A_2.k, then A_2.d with 3, then an outer
        // A_2.k, before t_2.t receives it.
        t_2.t(A_2.k(FieldProperty.class,
                A_2.d(A_2.k(secondType,
                A_2.d(A_2.k(firstType, new PropertyTag(1)), 2)), 3)));
    }

    @Override
    public final void a(Object object, Object context) {
        throw t_2.k(object);
    }
}
