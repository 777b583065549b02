/*
 * Contract for reading and setting an object's new-feature flag.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

public interface ShowNewFeature {

    void setNewFeature(boolean show);
    Boolean isNewFeature();
}
