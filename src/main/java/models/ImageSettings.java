package models;

import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;

/**
 * Settings handed along while the collage images are loaded one after another: the filter last
 * picked on the frame collage screen, which its strength bar applies again.
 */
public class ImageSettings {
    public final GPUFilterType filterType;

    public ImageSettings(GPUFilterType filterType) {
        this.filterType = filterType;
    }
}
