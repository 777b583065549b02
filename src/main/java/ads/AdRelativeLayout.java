/*
 * A RelativeLayout that adds only the context constructor and no behavior of its own.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdRelativeLayout extends RelativeLayout {
    public AdRelativeLayout(final Context context) {
        super(context);
    }
}
