/*
 * A dialog whose back-button behavior is chosen by kind. Kind 0 closes the owning BottomSheetHost.
 * Any other value acts on the HintView held as the target of the owner's wrapper.
 */
package app.share;

import android.app.Dialog;

import androidx.fragment.app.K_2;
import androidx.fragment.app.s_2;

public final class BackPressDialog extends Dialog
{
    public final int kind;
    public final s_2 owner;

    public BackPressDialog(final s_2 owner, final K_2 activity, final int n, final int kind) {
        super(activity, n);
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onBackPressed() {
        switch (this.kind) {
            default: {
                // A non-zero kind requires a HintView owner, or this cast throws
                // ClassCastException.
                final HintView hintView = (HintView)this.owner;
                final HintView hintView2 = (HintView)hintView.wrapper.target;
                // An expanded target is handled through its fragment manager; otherwise it is
                // collapsed with both flags false.
                if (hintView2.expanded) {
                    hintView2.getFragmentManager().N();
                    return;
                }
                hintView2.collapse(false, false);
                return;
            }
            case 0: {
                ((BottomSheetHost)this.owner).close();
                return;
            }
        }
    }
}
