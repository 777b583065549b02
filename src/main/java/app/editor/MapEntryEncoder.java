/*
 * When kind is 0, MapEntryEncoder encodes a Map.Entry as two fields on the context. Any other kind
 * rejects the object with an EncodingException.
 */
package app.editor;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    /**
     * The kind is fixed at construction, and only 0 has encoding behaviour.
     */
    public final int kind;

    public MapEntryEncoder(int k) {
        this.kind = k;
    }

    // обробник для пар ключ-значення
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                // These casts throw ClassCastException unless obj is a Map.Entry and obj2 is an
                // ObjectEncoderContext.
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext context = (ObjectEncoderContext) obj2;
                Object key = entry.getKey();
                // записуємо ключ
                context.add(y_2.g, key);
                // записуємо значення
                context.add(y_2.h, entry.getValue());
                return;
            // A null obj fails on getClass with NullPointerException before the message is built.
            default:
                // якщо обробник не знайдено — кидаємо помилку
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
        }
    }
}
