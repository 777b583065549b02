/*
 * Callbacks that mark the start and end of a collage image load.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.view;

public interface CollageImageLoadingListener {
    void startCollageImageLoad();

    void stopCollageImageLoad();
}
