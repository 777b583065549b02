/*
 * Connects tool-list selection and an ad callback to a PhotoEditFragment. Selecting an enabled
 * tool clears its badge, forwards its action to the main activity and hides the bottom bar; when
 * an ad finishes, the image is saved.
 */
package app.editor.listeners;

import ads.AdController;
import app.imaging.AppSettingsProvider;
import items.ToolItem;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

public final class ItemSelectListener  implements com.mikepenz.fastadapter.s_2, AdController {
    public final PhotoEditFragment host;

    public ItemSelectListener(PhotoEditFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void c(com.mikepenz.fastadapter.o item) {
        String key = null;
        ToolItem toolItem = (ToolItem) item;

                // Null or disabled items are ignored.
                if (toolItem != null && toolItem.enabled) {
            key = toolItem.prefKey;
            // Hide the item's badge and remember that choice.
            if (key != null) {
                // An item with a prefKey stores false under that key, so the saved setting records
                // its badge as hidden.
                toolItem.badgeVisible = false;
                AppConfigg appConfig = AppConfigg.instance;
                AppSettingsProvider.getPreferences().save(key, toolItem.badgeVisible);
            }
            // appContext is cast to MainActivity, so a context of another type throws
            // ClassCastException.
            MainActivity activity =  (MainActivity)host.appContext;
            if (activity != null) {
                activity.handleEditAction(toolItem.action);
            }
            host.animateBottomBar(false);
        }
    }

    @Override
    public void onAdFinished() {
        PhotoEditFragment.saveImage(host);
    }
}
