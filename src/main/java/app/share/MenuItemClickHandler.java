/*
 * Handles a menu item click for one of two owner types, chosen by kind: 0 means a BottomSheetHost,
 * and any other value means a HintView. Both branches run the same steps, so a change to one must
 * be copied to the other.
 */
package app.share;

import android.view.MenuItem;

import androidx.fragment.app.s_2;

import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final s_2 owner;

    /**
     * kind must match the owner's real type, or the cast in onMenuItemClick throws
     * ClassCastException.
     */
    public MenuItemClickHandler(final s_2 owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (this.kind) {
            default: {
                // Only item id 1 is handled, and it returns true to consume the click; other ids
                // return false, so the menu's normal handling continues.
                if (menuItem.getItemId() == 1) {
                    final HintView hintView = (HintView) this.owner;
                    // Inside MainActivity, its fragments are cleared and its main handler
                    // refreshed. Any other host casts its callbacks field to ActionCallbacks and
                    // exits, so that field must implement the interface.
                    if (hintView.getActivity() instanceof MainActivity) {
                        final MainActivity mainActivity = (MainActivity) hintView.getActivity();
                        mainActivity.clearFragments();
                        mainActivity.getMainHandler().refresh();
                    }
                    else {
                        ((ActionCallbacks)hintView.callbacks).exit();
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                if (menuItem.getItemId() == 1) {
                    final BottomSheetHost bottomSheetHost = (BottomSheetHost) this.owner;
                    if (bottomSheetHost.getActivity() instanceof MainActivity) {
                        final MainActivity mainActivity2 = (MainActivity) bottomSheetHost.getActivity();
                        mainActivity2.clearFragments();
                        mainActivity2.getMainHandler().refresh();
                    }
                    else {
                        ((ActionCallbacks)bottomSheetHost.callbacks).exit();
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
