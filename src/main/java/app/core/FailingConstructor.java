/*
 * Gson object constructor that never builds anything: construct always throws JsonIOException
 * carrying the stored message.
 */
package app.core;

import com.google.gson.internal.ObjectConstructor;

public final class FailingConstructor implements ObjectConstructor {
    public final int kind;
    public String message;

    public FailingConstructor(String message) {
        this.kind = 1;
        // The one-argument form prefixes the message and sets kind 1.
        this.message = "UnityScar" + message;
    }

    public FailingConstructor() {
        // Leaves message null, so construct throws with a null message.
        this.kind = 3;
    }

    @Override
    public Object construct() {
        throw new com.google.gson.JsonIOException(this.message);
    }

    @Override
    public String toString() {
        // Only kind 0, which only the two-argument constructor can set, prints the message in
        // angle brackets.
        switch (this.kind) {
            case 0: {
                return "<" + this.message + '>';
            }
            default: {
                return super.toString();
            }
        }
    }

    public FailingConstructor(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }
}
