/*
 * Row item for an image path with a thumbnail bitmap, shown through a ToolItemHolder built with 1
 * that holds a text view and a GraphImageView preview. Its two static fields are shared by every
 * instance and by other classes. BackgroundTask's filter job posts its result through mainHandler.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

public final class ImagePathItem extends AbstractItem {
    /**
     * A single worker thread, so submitted jobs run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String path;
    public final Bitmap bitmap;

    public ImagePathItem(String imagePath, Bitmap thumb) {
        this.path = imagePath;
        this.bitmap = thumb;
    }

    @Override
    public final int getType() {
        return R.id.root_portrait;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.image_path_item;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        ToolItemHolder vh = new ToolItemHolder(view, 1);
        vh.primaryView = (TextView) view.findViewById(R.id.txt);
        vh.secondaryView = (GraphImageView) view.findViewById(R.id.preview);
        return vh;
    }
}
