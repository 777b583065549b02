/*
 * Receives the result of a segmentation run: a SegmentationMask on success, or the exception on
 * failure.
 */
package selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.callback;

import com.google.mlkit.vision.segmentation.SegmentationMask;

public interface ImageSegmentationResultCallBack{
    void onSuccess(SegmentationMask mask);

    void onFailure(Exception e);
}
