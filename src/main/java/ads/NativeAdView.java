/*
 * A FrameLayout that exposes the scale type and media content setters of a native ad view. Both
 * setters have empty bodies, so calling them does not change the view.
 */
package ads;

import com.google.android.gms.ads.MediaContent;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(final Context context) {
        super(context);
    }

    public void setImageScaleType(@NonNull final ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(@NonNull final MediaContent mediaContent) {
    }
}
