/*
 * Provides a single shared INSTANCE whose a method never returns normally: it throws what t_2.k
 * yields for the object and ignores context.
 */
package app.editor;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;
import com.inmobi.media.A_2;

public final class ThrowingEncoderLevel4 implements e_2 {
    public static final ThrowingEncoderLevel4 INSTANCE =
            new ThrowingEncoderLevel4();

    static {
        Class<FieldProperty> firstType = FieldProperty.class;
        Class<FieldProperty> secondType = FieldProperty.class;
        Class<FieldProperty> thirdType = FieldProperty.class;
        // At class initialization, three nesting rounds run: A_2.k(FieldProperty.class,
        // PropertyTag(1)) is passed to A_2.d with 2, 3 and then 4, with an A_2.k call around each,
        // and the outermost result goes to t_2.t.
        t_2.t(A_2.k(FieldProperty.class,
                A_2.d(A_2.k(thirdType,
                A_2.d(A_2.k(secondType,
                A_2.d(A_2.k(firstType, new PropertyTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object object, Object context) {
        throw t_2.k(object);
    }
}
