/*
 * A mutable box around one value, for state that is filled in place and shared by reference.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop.util;

public class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
