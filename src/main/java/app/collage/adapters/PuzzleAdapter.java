/*
 * Lists collage layouts as thumbnails, one PuzzleCellView per CollageData, all built up front by
 * the constructor in the same order as items. setBitmaps then fills each layout's image views with
 * the caller's photos and an optional shared blurred background. Binding only moves the prebuilt
 * cell into a reusable FrameLayout host and marks the selected one. releaseBitmaps recycles the
 * bitmaps and empties puzzleViews, after which the item count is zero, so it must come after
 * setBitmaps and the last bind.
 */
package app.collage.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.imaging.DensityUtil;

import app.util.ImageUtils;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.filters.FastBlurFilter;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UnitCropBitmap;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;

import app.drawable.ScreenScale;

import app.filter.ui.PuzzleCellView;

import app.layout.curve.CollageImageView;

import app.shadow.BackgroundSettings;
import app.shadow.CollageData;
import app.shadow.ImageInfo;

import selfie.photo.editor.photoeditor.collagemaker.collage.view.ShadowBackgroundView;

import java.util.ArrayList;
import java.util.Iterator;

public final class PuzzleAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    /**
     * This list is index-aligned with items; setBitmaps and onBindViewHolder both rely on that
     * positional match.
     */
    public final ArrayList puzzleViews;
    /**
     * One blurred bitmap is shared by every layout that has a blurred background. It is built once
     * and reused until it is recycled.
     */
    public Bitmap backgroundBitmap;

    public OnItemSelectListener listener;
    /**
     * Starts at 0, so the first layout stays highlighted until the caller changes it.
     */
    public int selectedPosition;

    public PuzzleAdapter(Context context, ArrayList items) {
        new Handler();
        this.selectedPosition = 0;
        this.context = context;
        this.items = items;

        this.puzzleViews = new ArrayList<>();

        //Load and add puzzle views to the array
        for (CollageData collageData : (ArrayList<CollageData>) this.items) {
            PuzzleCellView puzzleCellView = new PuzzleCellView(this.context);

            ((LayoutInflater) puzzleCellView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_icon_collage, puzzleCellView, true);
            puzzleCellView.backgroundImage = (ImageView) puzzleCellView.findViewById(R.id.bg_image);
            puzzleCellView.contentLayout = (RelativeLayout) puzzleCellView.findViewById(R.id.conteneur);
            puzzleCellView.selectionIndicator = puzzleCellView.findViewById(R.id.selected_mask);
            puzzleCellView.shadowView = (ShadowBackgroundView) puzzleCellView.findViewById(R.id.icon_shadow_view);


            // On small screens the background and the selection mask are resized to 57dp, and the
            // content and the shadow to 55dp, each centred as noted.
            if (ImageUtils.isSmallScreen()) {
                // rule 13 centres the view in its parent
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(puzzleCellView.getContext(), 57.0f),
                        DensityUtil.dpToPx(puzzleCellView.getContext(), 57.0f));
                layoutParams.addRule(13, -1);
                puzzleCellView.backgroundImage.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(puzzleCellView.getContext(), 55.0f),
                        DensityUtil.dpToPx(puzzleCellView.getContext(), 55.0f));
                contentParams.addRule(13, -1);
                puzzleCellView.contentLayout.setLayoutParams(contentParams);

                RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(puzzleCellView.getContext(), 57.0f),
                        DensityUtil.dpToPx(puzzleCellView.getContext(), 57.0f));
                indicatorParams.addRule(13, -1);
                puzzleCellView.selectionIndicator.setLayoutParams(indicatorParams);

                puzzleCellView.shadowView.setLayoutParams(contentParams);
            }

            puzzleCellView.setLayoutParams(new ViewPager.LayoutParams());

            // These are the image views that setBitmaps later fills, so the photos appear in the
            // cell without rebuilding it.
            for (CollageImageView imageView : (ArrayList<CollageImageView>) collageData.layouts) {
                puzzleCellView.addView(imageView);
            }

            puzzleCellView.setPuzzle(collageData);
            this.puzzleViews.add(puzzleCellView);
        }


    }

    public final void releaseBitmaps() {
        try {
            // If recycling the shared background throws, the method returns before touching any
            // cell.
            Bitmap current = this.backgroundBitmap;
            if (current != null && !current.isRecycled()) {
                this.backgroundBitmap.recycle();
                this.backgroundBitmap = null;
            }
        } catch (Exception e) {
            Log.e("test2", "test2");
            return;
        }
        ArrayList views = this.puzzleViews;
        try {
            // Each cell loses its children and its background image, and then the list is cleared,
            // so getItemCount returns 0 from here on.
            for (PuzzleCellView puzzleCellView : (ArrayList<PuzzleCellView>) views) {
                puzzleCellView.removeAllViews();
                UtilsBitmap.RecycleImageView(puzzleCellView.backgroundImage);
                puzzleCellView.backgroundImage = null;
            }
            views.clear();
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                CollageData collageData = (CollageData) it.next();

                for (CollageImageView imageView : (ArrayList<CollageImageView>) collageData.layouts) {
                    // Setting a null bitmap detaches each photo from its image view; the image
                    // views were already removed from their cells above.
                    imageView.setImageBitmap(null);
                }


            }
        } catch (Exception e2) {
            Log.e("test2", "test2");
        }
    }

    /**
     * arrayList holds the user's photos by position and must not be empty, since an automatic cell
     * would otherwise look up index -1.
     */
    public final void setBitmaps(ArrayList arrayList) {
        ScreenScale ont = ScreenScale.getInstance();
        int vpIndex = 0;
        BackgroundSettings q;
        Bitmap bitmap;

        for (CollageData collageData : (ArrayList<CollageData>) this.items) {

            q = collageData.background;
            if (q != null && q.blurBg) {
                // Only the first blurred layout builds the bitmap. Later blurred layouts skip this
                // step and receive the same bitmap, which is still null if no valid photo was
                // found.
                if (this.backgroundBitmap == null || this.backgroundBitmap.isRecycled()) {
                    // blurImgNumber is 1-based, so a value of 2 with three photos picks index 1. A
                    // value outside the list leaves the background as it was.
                    int pos = q.blurImgNumber - 1;
                    if (arrayList.size() > pos && pos >= 0) {
                        bitmap = (Bitmap) arrayList.get(pos);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The photo is cropped and scaled to 256 by 256 before blurring, so
                            // the blur works on a small bitmap.
                            Bitmap scaledBitmap = UnitCropBitmap.cropCenterScaleBitmap(bitmap, 256, 256);
                            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                                this.backgroundBitmap = FastBlurFilter.blur(scaledBitmap, 10, true);
                                ((PuzzleCellView) this.puzzleViews.get(vpIndex)).setBgBitmap(this.backgroundBitmap);
                            }
                        }
                    }
                }
                ((PuzzleCellView) this.puzzleViews.get(vpIndex)).setBgBitmap(this.backgroundBitmap);
            }

            // next image to use for cells without an explicit image index
            int index2 = 0;

            //Process layouts
            for (CollageImageView jw : (ArrayList<CollageImageView>) collageData.layouts) {
                ImageInfo imageInfo = jw.getImageInfo();
                // radius is read as a 1-based photo index, where 0 or less means take the next
                // unassigned photo and advance the counter. For example, cells with 0, 0 and 2 and
                // three photos get indexes 0, 1 and 1.
                int radius = imageInfo.radius - 1;
                int i3;
                if (radius < 0) {
                    i3 = index2 + 1;
                    radius = index2;
                } else {
                    i3 = index2;
                }
                // Only an index equal to the list size is pulled back by one; for example, a third
                // automatic cell with two photos uses index 1. Larger indexes reach get unchanged.
                if (radius == arrayList.size()) {
                    radius--;
                }
                bitmap = (Bitmap) arrayList.get(radius);
                // flagD flips the photo horizontally and flagE flips it vertically before it is
                // loaded into the cell.
                if (imageInfo.flagD) {
                    bitmap = UtilsBitmap.FlipHorizontal(bitmap, false);
                }
                if (imageInfo.flagE) {
                    bitmap = UtilsBitmap.FlipVertical(bitmap, false);
                }
                jw.loadBitmap(bitmap, null, 1.0f, 1.0f);
                // Cell padding is three layout units, converted to pixels by the shared
                // ScreenScale.
                jw.setPaddingLayout(ont.pixelsPerLayoutUnit * 3.0f);
                index2 = i3;
            }

            // Advances once per CollageData to keep the cell index aligned with items.
            vpIndex++;
        }
    }

    @Override
    public final int getItemCount() {
        return this.puzzleViews.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        FrameLayout itemView = (FrameLayout) frameViewHolder.itemView;
        // A view can have only one parent, so the host is emptied here and in onViewRecycled
        // before the cell for position i is added.
        itemView.removeAllViews();
        PuzzleCellView puzzleCellView = (PuzzleCellView) this.puzzleViews.get(i);
        if (i == this.selectedPosition) {
            puzzleCellView.setSelected(true);
        } else {
            puzzleCellView.setSelected(false);
        }
        itemView.addView(puzzleCellView);
        // Without a listener a tap does nothing.
        itemView.setOnClickListener(v -> {
            if (this.listener != null) {
                // The captured bind position is passed on; selectedPosition is not changed here.
                this.listener.onItemSelected(i);
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        FrameLayout frameLayout = new FrameLayout(this.context);
        // Hosts are 70dp wide on small screens and 100dp wide otherwise, and they fill the list's
        // height.
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dpToPx(this.context, ImageUtils.isSmallScreen() ? 70.0f : 100.0f), -1));
        return new FrameViewHolder(frameLayout);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((FrameLayout) ((FrameViewHolder) viewHolder).itemView).removeAllViews();
    }
}
