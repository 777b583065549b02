/*
 * Exposes one INSTANCE; its a method always throws the value t_2.k builds from the object, and
 * context is ignored.
 */
package app.editor;

import androidx.fragment.app.t_2;
import com.google.firebase.encoders.e_2;
import com.inmobi.media.A_2;

public final class ThrowingEncoderLevel5 implements e_2 {
    public static final ThrowingEncoderLevel5 INSTANCE =
            new ThrowingEncoderLevel5();

    static {
        Class<FieldProperty> firstType = FieldProperty.class;
        Class<FieldProperty> secondType = FieldProperty.class;
        Class<FieldProperty> thirdType = FieldProperty.class;
        Class<FieldProperty> fourthType = FieldProperty.class;
        // Runs once when the class is initialized: A_2.k(FieldProperty.class, PropertyTag(1)) goes
        // through four rounds of A_2.d, with 2, 3, 4 and 5 in turn, each result wrapped in A_2.k.
        // The outermost value is passed to t_2.t.
        t_2.t(A_2.k(FieldProperty.class,
                A_2.d(A_2.k(fourthType,
                A_2.d(A_2.k(thirdType,
                A_2.d(A_2.k(secondType,
                A_2.d(A_2.k(firstType, new PropertyTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object object, Object context) {
        throw t_2.k(object);
    }
}
