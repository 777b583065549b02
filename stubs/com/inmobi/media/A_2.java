/*
 * Stand-in for the helpers the first commit's field encoders (app.editor.*Encoder*) call under
 * this InMobi-package name: k pairs a property annotation type with its value, d appends the next
 * tag after the fields declared so far (androidx.fragment.app.t_2.t ends the declaration).
 */
package com.inmobi.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class A_2 {

    public static Map<Class<?>, Object> k(Class<?> type, Object value) {
        return Collections.singletonMap(type, value);
    }

    public static List<Object> d(Object previous, int tag) {
        return Arrays.asList(previous, tag);
    }
}
