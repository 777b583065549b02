/*
 * Scrambles an int by multiplying, rotating left 15 bits and multiplying again, all with 32-bit
 * wraparound.
 */
package app.imaging;

public abstract class HashUtils {
    public static int mixHash(int value) {
        return (int) (461845907 * Integer.rotateLeft((int) (value * (-862048943L)), 15));
    }
}
