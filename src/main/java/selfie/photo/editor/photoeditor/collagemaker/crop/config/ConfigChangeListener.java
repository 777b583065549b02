/*
 * Told when a crop view's configuration changes.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop.config;

public interface ConfigChangeListener {
    void onConfigChanged();
}
