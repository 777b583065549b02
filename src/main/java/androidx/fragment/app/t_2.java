/*
 * Static helpers the first commit's field encoders call under this name (R8 merged them into one
 * class the real fragment artifact lacks). An encoder's static block declares its fields: o pairs
 * a property annotation type with its value, i appends the next tag after the fields declared so
 * far, and t ends the declaration. k gives the exception an encoder throws for a value it cannot
 * write.
 */
package androidx.fragment.app;

import com.google.firebase.encoders.EncodingException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class t_2 {

    public static Map<Class<?>, Object> o(Class<?> type, Object value) {
        return Collections.singletonMap(type, value);
    }

    public static List<Object> i(Object previous, int tag) {
        return Arrays.asList(previous, tag);
    }

    public static Object t(Object fields) {
        return fields;
    }

    public static EncodingException k(Object value) {
        return new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
