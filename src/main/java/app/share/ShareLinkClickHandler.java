/*
 * Opens an image viewer for a SelectedLayoutView when clicked: kind 0 shows its imageUri, and any
 * other kind shows its imagePath.
 */
package app.share;

import app.util.ImageUtils;

import android.view.View;

public final class ShareLinkClickHandler implements View.OnClickListener
{
    public final int kind;
    public final SelectedLayoutView owner;

    public ShareLinkClickHandler(final SelectedLayoutView selectedLayoutView, final int kind) {
        this.kind = kind;
        this.owner = selectedLayoutView;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // The owner's fields are read at click time, so values set after this handler is
                // built are the ones opened.
                ImageUtils.viewImage(this.owner.getContext(), this.owner.imageUri);
                return;
            }
            default: {
                ImageUtils.viewImage(this.owner.getContext(), this.owner.imagePath);
                return;
            }
        }
    }
}
