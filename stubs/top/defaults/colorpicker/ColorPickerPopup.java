/*
 * Stand-in for the colour picker popup of top.defaults:colorpicker (not served). It is a plain
 * dialog anchored to nothing: a hue slider, plus brightness and alpha sliders when enabled, a
 * swatch showing the colour, optionally its hex value, and the ok and cancel buttons. Ok hands the
 * colour to the observer; cancel only closes the dialog.
 */
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Builds a vertical layout of sliders whose shared listener writes hue, brightness and alpha into
 * arrays that both the swatch refresh and the ok button read, then shows that layout in an
 * AlertDialog; the parent view passed to show is never used in this stub, unlike the library,
 * which places its popup window using that view.
 */
public class ColorPickerPopup {

    /** Receives the colour chosen with the ok button. */
    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.MAGENTA;
        private boolean enableBrightness = true;
        private boolean enableAlpha = false;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";
        private boolean showIndicator = true;
        private boolean showValue = true;
        private boolean onlyUpdateOnTouchEventUp = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableBrightness(boolean enable) {
            enableBrightness = enable;
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        public Builder onlyUpdateOnTouchEventUp(boolean only) {
            onlyUpdateOnTouchEventUp = only;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    private final Builder builder;
    private AlertDialog dialog;

    private ColorPickerPopup(Builder builder) {
        this.builder = builder;
    }

    /** Opens the picker in a dialog over the window that parent belongs to. */
    public void show(View parent, final ColorPickerObserver observer) {
        Context context = builder.context;
        final float[] hsv = new float[3];
        Color.colorToHSV(builder.initialColor, hsv);
        final int[] alpha = {Color.alpha(builder.initialColor)};

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        swatch.setMinimumHeight(96);
        final TextView value = new TextView(context);
        final SeekBar hue = slider(context, 360, (int) hsv[0]);
        final SeekBar brightness = slider(context, 100, (int) (hsv[2] * 100));
        final SeekBar alphaBar = slider(context, 255, alpha[0]);
        if (builder.showIndicator) layout.addView(swatch);
        if (builder.showValue) layout.addView(value);
        layout.addView(hue);
        if (builder.enableBrightness) layout.addView(brightness);
        if (builder.enableAlpha) layout.addView(alphaBar);

        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                int color = current(hsv, alpha[0]);
                swatch.setBackgroundColor(color);
                value.setText(String.format("#%08X", color));
            }
        };
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == hue) {
                    hsv[0] = progress;
                } else if (seekBar == brightness) {
                    hsv[2] = progress / 100f;
                } else {
                    alpha[0] = progress;
                }
                if (!builder.onlyUpdateOnTouchEventUp) refresh.run();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                refresh.run();
            }
        };
        hue.setOnSeekBarChangeListener(listener);
        brightness.setOnSeekBarChangeListener(listener);
        alphaBar.setOnSeekBarChangeListener(listener);
        refresh.run();

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(builder.okTitle, (d, which) -> {
                    if (observer != null) observer.onColorPicked(current(hsv, alpha[0]));
                })
                .setNegativeButton(builder.cancelTitle, null)
                .show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private static SeekBar slider(Context context, int max, int progress) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        return bar;
    }

    private static int current(float[] hsv, int alpha) {
        return Color.HSVToColor(alpha, hsv);
    }
}
