/*
 * Shows collage layout templates as a horizontal list of small live previews built from the user's
 * images. The constructor builds one IconCollageView for each CollageViewer up front and moves
 * that viewer's ImageViewLayouts into it. onBindViewHolder then attaches the prebuilt view to a
 * FrameLayout cell, so each preview lives as long as the adapter and not as long as a cell.
 * setImages fills every template with bitmaps, and templates with a blur background share one
 * blurred bitmap. setSelected marks the highlighted template, and onDestroy recycles the bitmaps
 * and the views.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.collage.CollageUtilConfig;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageInfo;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageViewer;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.ImageInfo;
import selfie.photo.editor.photoeditor.collagemaker.collage.filters.FastBlurFilter;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UnitCropBitmap;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.IconCollageView;
import selfie.photo.editor.photoeditor.collagemaker.utils.MobResolutionInfoUtil;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class ListIconsAdapter extends RecyclerView.Adapter<ListIconsAdapter.CollageHolder> {
    private Context context;
    private List<CollageViewer> puzzles;
    /**
     * Runs parallel to puzzles: index i is the preview for puzzles.get(i), because it is built in
     * that order and setImages walks it with the same counter.
     */
    private List<IconCollageView> collageViews;
    private Handler handler = new Handler();
    private OnSelectPosition onSelectPosition;
    /**
     * Starts at 0, so the first template is shown as selected before setSelected is ever called.
     */
    private int lastSelected = 0;
    /**
     * A single blurred bitmap shared by every blur-background template; it is built once and
     * reused until onDestroy recycles it.
     */
    private Bitmap bgBitmap;

    public ListIconsAdapter(Context context, List<CollageViewer> puzzles) {
        this.context = context;
        this.puzzles = puzzles;
        collageViews = new ArrayList<>();
        for (CollageViewer viewer : puzzles) {
            addTemplate(viewer);
        }
    }

    private void addTemplate(CollageViewer viewer) {
        IconCollageView view = new IconCollageView(context);
        view.setLayoutParams(new ViewPager.LayoutParams());
        // Each ImageViewLayout becomes a child of this preview, so this view owns it from here on.
        for (ImageViewLayout imageLayout : viewer.getImageViewLayouts())
            view.addView(imageLayout);
        view.setPuzzle(viewer);
        collageViews.add(view);
    }

    public void setImages(List<Bitmap> listImages) {
        CollageUtilConfig config = CollageUtilConfig.getSingleton();
        int collagePosition = 0;
        for (CollageViewer viewer : puzzles) {
            CollageInfo collageInfo = viewer.getCollageInfo();
            if (collageInfo != null && collageInfo.isBlurBackground()) {
                // Only the first blur-background template that has a usable source image computes
                // the blur, and later ones reuse bgBitmap.
                if (bgBitmap == null || bgBitmap.isRecycled()) {
                    // getBlurImageNumber is 1-based: a value of 2 selects listImages.get(1), and 0
                    // gives -1, which the range check rejects.
                    int blurImageNumber = collageInfo.getBlurImageNumber() - 1;
                    if (listImages.size() > blurImageNumber && blurImageNumber >= 0) {
                        Bitmap bitmap = listImages.get(blurImageNumber);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Cropping and scaling to 256x256 before the blur keeps the blur work
                            // the same whatever the size of the source image.
                            bitmap = UnitCropBitmap.cropCenterScaleBitmap(bitmap,256,256);
                            if(bitmap != null && !bitmap.isRecycled()){
                                bgBitmap = FastBlurFilter.blur(bitmap, 10, true);
                                collageViews.get(collagePosition).setBgBitmap(bgBitmap);
                            }
                        }
                    }
                }
                // Runs for every blur-background template, handing the shared bitmap to this
                // preview even when no blur was computed on this pass.
                collageViews.get(collagePosition).setBgBitmap(bgBitmap);
            }
            int counter = 0;
            for (ImageViewLayout imageLayoutView : viewer.getImageViewLayouts()) {
                ImageInfo imageInfo = imageLayoutView.getImageInfo();
                // Layouts without an image order take the next image in sequence
                int imageIndex = imageInfo.getImageOrder() - 1 < 0 ? counter++ : imageInfo.getImageOrder() - 1;
                // Moves an index exactly one past the end back to the last image; for example,
                // with 3 images, order 4 or a fourth unordered slot both use index 2.
                if (imageIndex == listImages.size())
                    imageIndex = listImages.size() - 1;
                Bitmap bitmap = listImages.get(imageIndex);
                if (imageInfo.isFlipVertical()) {
                    // Flips only reassign the local variable, so the entry in listImages stays
                    // unflipped for the other layouts.
                    bitmap = UtilsBitmap.FlipVertical(bitmap, false);
                }
                if (imageInfo.isFlipHorizontal()) {
                    bitmap = UtilsBitmap.FlipHorizontal(bitmap, false);
                }
                imageLayoutView.setImageBitmap(bitmap, null, 1f, 1f);
                // The padding is the config's conversion of 3 layout units into screen pixels.
                imageLayoutView.setPaddingLayout(config.layout2screen(3));
            }
            collagePosition++;
        }
    }

    @Override
    public CollageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(context);
        // Cells are 70dp wide on small screens and 100dp wide otherwise, and take the full height
        // of the list.
        int widthPx = MobResolutionInfoUtil.dp2px(context, Utility.isMinScreen() ? 70 : 100);
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(widthPx,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new CollageHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(CollageHolder holder, final int position) {
        FrameLayout layout = (FrameLayout) holder.itemView;
        // The cell may still hold a preview from an earlier bind, so it is emptied before this
        // position's preview is attached.
        layout.removeAllViews();
        IconCollageView collageView = collageViews.get(position);
        if(position == lastSelected){
            collageView.setSelected(true);
        }else{
            collageView.setSelected(false);
        }
        layout.addView(collageView);
        // The click reports the position captured at bind time, and the highlight only moves if
        // the callback calls setSelected.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPosition != null)
                    onSelectPosition.onClickPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return collageViews.size();
    }

    @Override
    public void onViewRecycled(CollageHolder holder) {
        // Detaches the shared preview so it can be added to another cell later, since a view that
        // already has a parent cannot be added again.
        FrameLayout layout = (FrameLayout) holder.itemView;
        layout.removeAllViews();
    }

    public void setOnSelectPosition(OnSelectPosition onSelectPosition) {
        this.onSelectPosition = onSelectPosition;
    }

    public void setSelected(int index) {
        lastSelected = index;
        // Rebinds every cell, so both the previously selected preview and the newly selected one
        // redraw.
        notifyDataSetChanged();
    }

    /**
     * Recycles the shared blur bitmap, empties and recycles every preview and clears the list,
     * then removes each layout's image; an exception stops the remaining steps and is only logged.
     */
    public void onDestroy() {
        try {
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                bgBitmap.recycle();
                bgBitmap = null;
            }
            for(IconCollageView view : collageViews){
                view.removeAllViews();
                view.recycle();
            }
            collageViews.clear();
            for (CollageViewer viewer : puzzles) {
                for (ImageViewLayout layout : viewer.getImageViewLayouts()) {
                    layout.setImageBitmap(null);
                }
            }
        }catch (Exception e){
            Log.e("test2","test2");
        }
    }

    public static class CollageHolder extends RecyclerView.ViewHolder {
        public CollageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the index of the template that was tapped.
     */
    public interface OnSelectPosition {
        void onClickPosition(int index);
    }
}
