package app.wrapper;

import app.transform.Transformer;
import java.util.List;
import typeref.TypeRef;

/**
 * List holder whose transformer is built from the same TypeRef that it also exposes as value.
 */
public final class ListHolder extends ListBase {
    public final TypeRef value;

    public ListHolder(List data, TypeRef value) {
        // The Transformer gets the same TypeRef stored below, so value and the transform always
        // describe one type.
        super(data, new Transformer(value, 19));
        this.value = value;
    }

}
