package app.wrapper;

/**
 * Abstract holder that passes its data unchanged to BaseHolder. It adds no state of its own.
 */
abstract public class AbstractHolder extends BaseHolder {

    public AbstractHolder(Object data) {
        super(data);
    }

}
