/*
 * Declares a single method that reports a count of items.
 */
package selfie.photo.editor.photoeditor.collagemaker.libs.resource;

public interface PESManager {

    public abstract int getCount();
}
