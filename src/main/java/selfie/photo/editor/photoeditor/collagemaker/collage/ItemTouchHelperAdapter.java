/*
 * Adapter side of ItemTouchHelperCallBack: told when a dragged item moves from one position to
 * another and when a swiped item is dismissed.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
