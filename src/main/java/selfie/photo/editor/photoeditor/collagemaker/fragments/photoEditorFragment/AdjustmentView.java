/*
 * Drives the brightness, contrast, saturation and sharpen sliders of the photo editor, rendering
 * through the GL surface view owned by imageEditFragment. onCreateView loads the main bitmap into
 * that view with a four-step filter chain, adds one tappable MyImage tile per step to
 * adjust_layout and activates the first tile. Each AdjustConfig holds the range for one step of
 * the chain, addressed by its index, and turns a 0..1 slider fraction into a filter intensity.
 * applyAdjustedImage reads the rendered result back into the editor. resetBtnClicked and
 * backToMain restore the chain and tear the panel down.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.view.ImageGLSurfaceView;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class AdjustmentView extends BaseEditFragment {
    public static final String BASIC_FILTER_CONFIG = "@adjust brightness 0 @adjust contrast 1 @adjust saturation 1 @adjust sharpen 0";
    protected static final String[] BASIC_FILTER_NAMES = new String[]{"Brightness", "Contrast", "Saturation", "Sharpen"};
    protected static final int[] BASIC_COLOR_FILTER_ICONS = new int[]{R.drawable.ic_adjust_brightness_24, R.drawable.ic_adjust_contrast_32, R.drawable.ic_adjust_saturation_32, R.drawable.ic_adjust_sharpen_32};
    protected Bitmap currentBitmap;
    private int lastClickedIndex = -1;
    private MyImage lastClickedImageView = null;
    public AdjustConfig mActiveConfig = null;
    /**
     * Constructor arguments are index, min, origin and max; origin is the neutral value reached at
     * the slider midpoint.
     */
    public AdjustConfig[] mAdjustConfigs = new AdjustConfig[]{
            new AdjustConfig(0, -1.0f, 0.0f, 1.0f),
            new AdjustConfig(1, 0.1f, 1.0f, 3.0f),
            new AdjustConfig(2, 0.0f, 1.0f, 3.0f),
            new AdjustConfig(3, -1.0f, 0.0f, 10.0f)
    };

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageEditFragment.glSurfaceView.setImageBitmap(imageEditFragment.getMainBit());
        imageEditFragment.glSurfaceView.setFilterWithConfig(BASIC_FILTER_CONFIG);
        imageEditFragment.glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        // Tiles are built in code. The loop assumes BASIC_FILTER_NAMES, BASIC_COLOR_FILTER_ICONS
        // and mAdjustConfigs all have the same length.
        for (int i = 0; i != BASIC_FILTER_NAMES.length; i++) {
            MyImage iv = new MyImage(getContext(), mAdjustConfigs[i]);
            iv.setText(BASIC_FILTER_NAMES[i]);
            iv.setTextColor(AppConfigg.getAppResources().getColor(R.color.white));
            iv.setAlpha(1.0f);
            iv.setTextSize(12.0f);
            iv.setPadding(30, 30, 30, 30);
            iv.setCompoundDrawablesWithIntrinsicBounds(null, AppConfigg.getAppResources().getDrawable(BASIC_COLOR_FILTER_ICONS[i]), null, null);
            imageEditFragment.adjust_layout.addView(iv);
            if (i == 0) {
                // performClick runs MyImage.onClick, which highlights the first tile and records
                // it as lastClickedImageView before the other tiles are added.
                iv.performClick();
            }
        }
        setActiveConfig(mAdjustConfigs[0]);
        imageEditFragment.seekLayout.setVisibility(View.VISIBLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onShow() {
    }

    public void backToMain() {
        resetBtnClicked();
        imageEditFragment.seekLayout.setVisibility(View.GONE);
        imageEditFragment.mainImage.setVisibility(View.VISIBLE);
        imageEditFragment.glSurfaceView.setVisibility(View.INVISIBLE);
        imageEditFragment.textOpacitySeekBarContainer.setVisibility(View.GONE);
        imageEditFragment.adjust_layout.removeAllViews();
        imageEditFragment.adjust_layout.setVisibility(View.GONE);
    }

    public void resetBtnClicked() {
        // queueEvent runs the block on the surface view's rendering thread, where the
        // CGEImageHandler is used. Each step is set back to its originValue without append, then
        // the image is reverted and the filter chain is reprocessed.
        for (AdjustConfig config : mAdjustConfigs) {
            config.slierIntensity = 0.5f;
            config.intensity = config.originValue;
        }
        imageEditFragment.adjustSeekBar.setProgress(0.0f);
        imageEditFragment.glSurfaceView.queueEvent(new Runnable() {
            public void run() {
                CGEImageHandler handler = imageEditFragment.glSurfaceView.getImageHandler();
                for (AdjustConfig config : mAdjustConfigs) {
                    if (handler != null) {
                        handler.setFilterIntensityAtIndex(config.originValue, config.index, false);
                    }

                }
                if (handler != null) {
                    handler.revertImage();
                    handler.processFilters();
                }
                imageEditFragment.glSurfaceView.requestRender();
            }
        });
    }

    public void applyAdjustedImage() {
        // getResultBitmap delivers the rendered bitmap through the callback, which stores it in
        // currentBitmap. The delivered bitmap is then handed to changeMainBitmap on the main
        // thread, and the panel is closed.
        imageEditFragment.glSurfaceView.getResultBitmap(currentBitmap -> {
            this.currentBitmap = currentBitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                imageEditFragment.changeMainBitmap(currentBitmap, true);
                backToMain();
            });
        });
    }

    public class AdjustConfig {
        /**
         * Last slider fraction in the range 0..1. The value 0.5 is the neutral midpoint, which
         * setActiveConfig shows as seek bar progress 0.
         */
        public float slierIntensity = 0.5f;
        public int index;
        public float intensity;
        public float maxValue;
        public float minValue;
        public float originValue;

        public AdjustConfig(int index, float minValue, float originValue, float maxValue) {
            this.index = index;
            this.minValue = minValue;
            this.originValue = originValue;
            this.maxValue = maxValue;
            intensity = originValue;
        }

        /**
         * Piecewise linear, with a separate slope on each half: 0 gives minValue, 0.5 gives
         * originValue and 1 gives maxValue. For contrast (0.1, 1, 3), percent 0.25 gives 0.1 +
         * 0.9*0.25*2 = 0.55, and percent 0.75 gives 3 + (1-3)*0.25*2 = 2.
         */
        protected float calcIntensity(float percent) {
            if (percent <= 0.0f) {
                return this.minValue;
            }
            if (percent >= 1.0f) {
                return this.maxValue;
            }
            if (percent <= 0.5f) {
                return this.minValue + ((this.originValue - this.minValue) * percent) * 2.0f;
            }
            return this.maxValue + ((this.originValue - this.maxValue) * (1.0f - percent)) * 2.0f;
        }

        /**
         * Does nothing when the surface view is null. Otherwise it saves the fraction, converts it
         * and sets the intensity of step index, passing appendMode through to
         * setFilterIntensityForIndex.
         */
        public void setIntensity(float value, boolean appendMode) {
            if (imageEditFragment.glSurfaceView != null) {
                slierIntensity = value;
                intensity = calcIntensity(value);
                imageEditFragment.glSurfaceView.setFilterIntensityForIndex(intensity, index, appendMode);
                imageEditFragment.glSurfaceView.requestRender();
            }
        }
    }


    public class MyImage extends AppCompatTextView implements View.OnClickListener {
        AdjustConfig mConfig;

        public MyImage(Context context, AdjustConfig config) {
            super(context);
            mConfig = config;
            setOnClickListener(this);
        }

        /**
         * Colours the tapped tile with colorAccent. If another tile was tapped before, that tile
         * is restored to white, with its icon found through lastClickedIndex. Every tap then makes
         * this tile's config the active one.
         */
        public void onClick(View v) {
            if (v instanceof MyImage) {
                if (lastClickedImageView == null) {
                    MyImage temp = (MyImage) v;
                    temp.setTextColor(AppConfigg.getAppResources().getColor(R.color.colorAccent));
                    temp.setTextSize(12.0f);
                    temp.setCompoundDrawablesWithIntrinsicBounds(null, AppConfigg.getAppResources().getDrawable(BASIC_COLOR_FILTER_ICONS[mConfig.index]), null, null);
                } else {
                    MyImage temp = (MyImage) v;
                    temp.setTextColor(AppConfigg.getAppResources().getColor(R.color.colorAccent));
                    temp.setTextSize(12.0f);
                    temp.setCompoundDrawablesWithIntrinsicBounds(null, AppConfigg.getAppResources().getDrawable(BASIC_COLOR_FILTER_ICONS[mConfig.index]), null, null);
                    lastClickedImageView.setTextColor(AppConfigg.getAppResources().getColor(R.color.white));
                    lastClickedImageView.setTextSize(12.0f);
                    lastClickedImageView.setCompoundDrawablesWithIntrinsicBounds(null, AppConfigg.getAppResources().getDrawable(BASIC_COLOR_FILTER_ICONS[lastClickedIndex]), null, null);
                }
                lastClickedImageView = (MyImage) v;
                lastClickedIndex = mConfig.index;

            }

            setActiveConfig(mConfig);
        }
    }

    public void setActiveConfig(AdjustConfig config) {
        mActiveConfig = config;
        imageEditFragment.seekLayout.setVisibility(View.VISIBLE);
        // Maps the 0..1 fraction to -50..50; for example, 0.5 gives 0 and 0.8 gives 30. The bar
        // therefore shows each config's last setting when the user switches tiles.
        imageEditFragment.adjustSeekBar.setProgress((mActiveConfig.slierIntensity * 100.0f) - 50.0f);
    }

    public AdjustConfig getActiveConfig() {
        return mActiveConfig;
    }
}
