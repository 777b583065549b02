/*
 * A tip bubble pointing at a view, built with SimpleTooltip.Builder: the text is shown in a popup
 * above (Gravity.TOP) or below (any other gravity) the anchor, optionally over a full-window
 * overlay in the given colour, and optionally bobbing up and down. A touch anywhere outside the
 * bubble, or on it, dismisses it.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget.tooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder builder;
    private final PopupWindow tipWindow;
    private final PopupWindow overlayWindow;
    private ObjectAnimator animator;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        TextView textView = new TextView(context);
        textView.setText(builder.textRes);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.DKGRAY);
        bubble.setCornerRadius(6 * density);
        textView.setBackground(bubble);
        textView.setOnClickListener(v -> dismiss());
        tipWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipWindow.setOnDismissListener(this::dismiss);
        if (builder.transparentOverlay) {
            overlayWindow = null;
        } else {
            View overlay = new View(context);
            // The overlay dims the screen: the colour at 60% opacity.
            overlay.setBackgroundColor((builder.overlayColor & 0x00FFFFFF) | 0x99000000);
            overlay.setOnClickListener(v -> dismiss());
            overlayWindow = new PopupWindow(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void show() {
        View anchor = builder.anchorView;
        if (overlayWindow != null) {
            overlayWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
        View content = tipWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = builder.gravity == Gravity.TOP
                ? location[1] - content.getMeasuredHeight()
                : location[1] + anchor.getHeight();
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        if (builder.animated) {
            float distance = 4 * content.getResources().getDisplayMetrics().density;
            animator = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, -distance, distance);
            animator.setDuration(800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    public boolean isShowing() {
        return tipWindow.isShowing();
    }

    public void dismiss() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
        if (overlayWindow != null && overlayWindow.isShowing()) {
            overlayWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int textRes;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean transparentOverlay = true;
        private int overlayColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(int textRes) {
            this.textRes = textRes;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder overlayWindowBackgroundColor(int color) {
            this.overlayColor = color;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
