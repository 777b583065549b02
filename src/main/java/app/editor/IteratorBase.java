package app.editor;

import java.util.Map;

/**
 * Base of map entries whose key and value come from the subclass; equality and hash follow the
 * Map.Entry contract. kind is a tag the subclass passes (CompactHashEntry passes 0).
 */
public abstract class IteratorBase implements Map.Entry {
    public final int kind;

    public IteratorBase(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        return Equality.equal(getKey(), other.getKey()) && Equality.equal(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
