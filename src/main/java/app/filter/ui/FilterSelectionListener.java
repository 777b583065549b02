/*
 * Declares the callback for a chosen filter resource, with the item count and its position.
 */
package app.filter.ui;

import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public interface FilterSelectionListener {
   void onItemSelected(PESRes filterStickerItem, int itemCount, int itemPosition);
}
