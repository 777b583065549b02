package app.wrapper;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

/**
 * Abstract holder that passes its data unchanged to kotlin-reflect's ConstantValue. It adds no
 * state of its own.
 */
abstract public class AbstractHolder extends ConstantValue {

    public AbstractHolder(Object data) {
        super(data);
    }

}
