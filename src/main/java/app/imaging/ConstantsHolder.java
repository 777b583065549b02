/*
 * Holds INITIAL_VALUE, which is assigned 0 once when the class initializes.
 */
package app.imaging;

import java.util.HashMap;

public abstract class ConstantsHolder {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        new HashMap<>();
    }
}
