package app.wrapper;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * List holder (kotlin-reflect ArrayValue) whose type function returns the same KotlinType that it
 * also exposes as value.
 */
public final class ListHolder extends ArrayValue {
    public final KotlinType value;

    public ListHolder(List data, KotlinType value) {
        // The type function returns the same KotlinType stored below, so value and the type always
        // describe one type.
        super(data, module -> value);
        this.value = value;
    }

}
