package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Holder for DetailItem rows; the fields are filled in by DetailItem.getViewHolder.
 */
public final class DetailHolder extends FastAdapter.ViewHolder {
    public FrameLayout rootFrame;
    public TextView titleView;
    public ImageView iconView;
    public LinearLayout container;
    public View divider;
    public FrameLayout badgeContainer;

    public DetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindView(IItem item, List payloads) {
        DetailItem it = (DetailItem) item;
        String title = it.title;
        this.titleView.setText(title);
        GPUFilterRes artwork = it.action;
        // When there is an action, the image is requested asynchronously and the listener fills
        // this holder later; a recycled bitmap is skipped because drawing one would throw.
        if (artwork != null) {
            this.iconView.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.VISIBLE);
            this.divider.setVisibility(View.VISIBLE);
            artwork.getAsyncIconBitmap(bitmap -> {
                if (bitmap != null && !bitmap.isRecycled()) {
                    this.iconView.setImageBitmap(bitmap);
                }
            });
        } else {
            // With no action, the icon, container and divider are collapsed. A later bind with an
            // action makes them visible again.
            this.iconView.setVisibility(View.GONE);
            this.container.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
        // The badge and the highlight background are applied on every bind, whatever the action
        // state.
        this.badgeContainer.setVisibility(View.VISIBLE);
        this.rootFrame.setBackgroundColor(this.rootFrame.getResources().getColor(R.color.colorSelect));
    }

    @Override
    public final void unbindView(IItem item) {
        DetailItem it = (DetailItem) item;
    }
}
