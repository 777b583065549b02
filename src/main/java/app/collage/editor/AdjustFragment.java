/*
 * Runs the colour-adjust mode on the editor's GL surface. onCreateView loads the current bitmap
 * with a neutral filter chain and adds one tab per adjustment to the editor's tab container, then
 * selects the first adjustment. Each tab's click comes back through selectOption, which stores the
 * chosen option and moves the shared seek bar. reset queues a ResetFilterEvent, shows the plain
 * photo view again and empties the tab container. The labels, icons and options arrays are read in
 * parallel, so position i in each describes the same adjustment.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import filters.ResetFilterEvent;
import gl.DisplayMode;
import app.imaging.AppSettingsProvider;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class AdjustFragment extends BaseEditFragment {
    public static final String[] adjustLabels = new String[]{"Brightness", "Contrast", "Saturation", "Sharpen"};
    public static final int[] iconIds = new int[]{R.drawable.ic_brightness, R.drawable.ic_contrast, R.drawable.ic_saturation, R.drawable.ic_sharpen};

    /**
     * Stays -1 until a tab is first clicked. AdjustTab later reads it as an iconIds index to
     * restore the previous tab's icon.
     */
    public int selectedIndex = -1;
    public AdjustTab selectedTab = null;

    public Bitmap bitmap;
    /**
     * Each option's index equals its array position. The floats are min, default and max. The
     * defaults 0, 1, 1 and 0 match the values in the filter string set in onCreateView.
     */
    public final AdjustOption[] options = new AdjustOption[] {
            new AdjustOption(this, 0, -1f, 0f, 1f),
            new AdjustOption(this, 1, 0.1f, 1f, 3f),
            new AdjustOption(this, 2, 0f, 1f, 3f),
            new AdjustOption(this, 3, -1f, 0f, 10f)
    };
    public AdjustOption selectedOption = null;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        editor.glSurfaceView.setImageBitmap(editor.currentBitmap);
        // Every adjustment starts at its neutral value, so the image first appears unchanged.
        editor.glSurfaceView.setFilterWithConfig("@adjust brightness 0 @adjust contrast 1 @adjust saturation 1 @adjust sharpen 0");
        editor.glSurfaceView.setDisplayMode(DisplayMode.DISPLAY_ASPECT_FIT);
        for (int i = 0; i < options.length; i++) {
            AdjustTab adjustTab = new AdjustTab(this, getContext(), options[i]);
            adjustTab.setText(adjustLabels[i]);
            AppConfigg appConfig = AppConfigg.instance;
            adjustTab.setTextColor(AppSettingsProvider.getResources().getColor(R.color.tabBackground));
            adjustTab.setAlpha(1.0f);
            adjustTab.setTextSize(12.0f);
            adjustTab.setPadding(30, 30, 30, 30);
            adjustTab.setCompoundDrawablesWithIntrinsicBounds(null, AppSettingsProvider.getResources().getDrawable(iconIds[i]), null, null);
            editor.tabContainer.addView(adjustTab);
            // Clicking the first tab runs AdjustTab.onClick, which highlights the tab and records
            // it as selectedTab with selectedIndex 0.
            if (i == 0) {
                adjustTab.performClick();
            }
        }
        selectOption(options[0]);
        editor.layoutFooter.setVisibility(View.VISIBLE);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public final void reset() {
        editor.glSurfaceView.queueEvent(new ResetFilterEvent(this, 1));
        editor.layoutFooter.setVisibility(View.GONE);
        editor.photoView.setVisibility(View.VISIBLE);
        editor.glSurfaceView.setVisibility(View.INVISIBLE);
        editor.sliderPanel.setVisibility(View.GONE);
        // Removing the tabs means a later onCreateView starts from an empty container rather than
        // adding a second set.
        editor.tabContainer.removeAllViews();
        editor.tabContainer.setVisibility(View.GONE);
    }

    public final void selectOption(AdjustOption adjustOption) {
        selectedOption = adjustOption;
        editor.layoutFooter.setVisibility(View.VISIBLE);
        // Maps intensity to a seek bar position centred on zero. Every option starts at 0.5,
        // giving 0.5*100-50 = 0; an intensity of 1 would give 50 and 0 would give -50.
        editor.startPointSeekBar.setProgress(((adjustOption.intensity * 100.0f) - 50.0f));
    }
}
