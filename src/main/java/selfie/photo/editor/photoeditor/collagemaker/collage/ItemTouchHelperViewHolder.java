/*
 * View-holder side of ItemTouchHelperCallBack: onItemSelected when a drag or swipe starts on it,
 * onItemClear when the gesture is over.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
