package app.shared;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue;

public final class DeprecatedSupplier implements Function0<Object> {

    public static final DeprecatedSupplier instance = new DeprecatedSupplier();

    /**
     * Each call returns a new one-entry map (MapsKt.mapOf): the deprecation message name mapped to the message
     * "Deprecated in Java".
     */
    @Override
    public final Object invoke() {
        Name jvmName = JavaAnnotationMapper.INSTANCE.getDEPRECATED_ANNOTATION_MESSAGE$descriptors_jvm();
        StringValue deprecationMessage = new StringValue("Deprecated in Java");
        Object mapOf = MapsKt
                .mapOf(new Pair(jvmName, deprecationMessage));

        return mapOf;
    }
}
