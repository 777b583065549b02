package app.base;

/**
 * Base of a slot that carries one fixed index, given by its subclass when it is built.
 */
public abstract class Slot {
    public final int index;

    protected Slot(int index) {
        this.index = index;
    }
}
