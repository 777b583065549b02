package app.shared;

import app.names.Name;
import app.supplier.NoArgSupplier;
import app.tuple.Pair;
import app.wrapper.StringValue;

import kotlin.collections.B_2;
import kotlin.reflect.n_2;

public final class DeprecatedSupplier implements NoArgSupplier {

    public static final DeprecatedSupplier instance = new DeprecatedSupplier();

    /**
     * Each call returns a new result from B_2.d for one pair, jvmName mapped to the message
     * "Deprecated in Java".
     */
    @Override
    public final Object invoke() {
        final n_2 delegatedProperties[];
        delegatedProperties = SharedProperties.properties;
        Name jvmName = AnnotationNames.jvmName;
        StringValue deprecationMessage = new StringValue("Deprecated in Java");
        Object mapOf = B_2
                .d(new Pair(jvmName, deprecationMessage));

        return mapOf;
    }
}
