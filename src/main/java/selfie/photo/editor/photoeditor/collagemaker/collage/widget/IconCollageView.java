/*
 * A collage layout icon with a background image, a container for the layout's child views, a
 * shadow view and a selection mask. On small screens the fixed sizes are made smaller.
 * Single-argument addView and removeAllViews are redirected to the inner container, so callers
 * fill the container rather than the outer layout. setPuzzle passes the CollageViewer on to the
 * shadow view. recycle releases the background image, and setBgBitmap must not be called after it.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageViewer;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.ShadowBackgroundView;
import selfie.photo.editor.photoeditor.collagemaker.utils.MobResolutionInfoUtil;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class IconCollageView extends RelativeLayout {
    private View selectMask;
    private ShadowBackgroundView icon_shadow_view;
    private ImageView bgImage;
    private RelativeLayout conteneur;
    private View.OnClickListener listener;
    private CollageViewer collageViewer;

    public IconCollageView(Context context) {
        super(context);
        iniView();
    }


    /**
     * Inflation attaches through the two-argument addView, not the one-argument override below, so
     * the layout lands in this view even though conteneur is still null.
     */
    private void iniView() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_icon_collage, this, true);
        bgImage = (ImageView) this.findViewById(R.id.bg_image);
        conteneur = (RelativeLayout) this.findViewById(R.id.conteneur);

        selectMask = this.findViewById(R.id.selected_mask);
        icon_shadow_view = (ShadowBackgroundView) this.findViewById(R.id.icon_shadow_view);

        // Background and mask become 57dp while the container and shadow become 55dp, all centred,
        // which leaves a 1dp rim of background around the content. -1 is RelativeLayout.TRUE for
        // the rule.
        if (Utility.isMinScreen()) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(MobResolutionInfoUtil.dp2px(getContext(), 57f), MobResolutionInfoUtil.dp2px(getContext(), 57f));
            params1.addRule(CENTER_IN_PARENT, -1);
            bgImage.setLayoutParams(params1);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(MobResolutionInfoUtil.dp2px(getContext(), 55f), MobResolutionInfoUtil.dp2px(getContext(), 55f));
            params2.addRule(CENTER_IN_PARENT, -1);
            conteneur.setLayoutParams(params2);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MobResolutionInfoUtil.dp2px(getContext(), 57f), MobResolutionInfoUtil.dp2px(getContext(), 57f));
            params.addRule(CENTER_IN_PARENT, -1);
            selectMask.setLayoutParams(params);

            // The shadow reuses the container's LayoutParams object, so a later change to one
            // applies to both.
            icon_shadow_view.setLayoutParams(params2);
        }
    }

    /**
     * Children go into the inner container. Before the container exists the child is silently
     * dropped.
     */
    @Override
    public void addView(View child) {
        if (conteneur != null) {
            conteneur.addView(child);

        }
    }

    public void setPuzzle(CollageViewer puzzle) {
        this.collageViewer = puzzle;
        icon_shadow_view.setPuzzle(puzzle);
    }

    /**
     * Hardware rendering is turned off on the shadow view before it is shown.
     */
    public void setShadowVisibility(int visibility) {
        icon_shadow_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        icon_shadow_view.setVisibility(visibility);
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        bgImage.setImageBitmap(bgBitmap);
    }

    /**
     * super is not called, so View's selected state stays as it was. Only the mask shows the
     * selection. INVISIBLE keeps the mask's space in the layout.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            selectMask.setVisibility(View.VISIBLE);
        } else {
            selectMask.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears only the container, so the background, mask and shadow stay in place.
     */
    @Override
    public void removeAllViews() {
        if (conteneur != null) {
            conteneur.removeAllViews();
        }
    }

    /**
     * bgImage is null afterwards, so setBgBitmap would throw.
     */
    public void recycle() {
        UtilsBitmap.RecycleImageView(bgImage);
        bgImage = null;
    }
}
