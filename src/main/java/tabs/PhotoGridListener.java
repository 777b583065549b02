/*
 * Implements ListenerAdapter for the grid adapter and holds only the owning PhotoGridFragment.
 */
package tabs;

import app.stickers.ListenerAdapter;

public final class PhotoGridListener implements ListenerAdapter {
    public final PhotoGridFragment holder;
    
    public PhotoGridListener(final PhotoGridFragment holder) {
        this.holder = holder;
    }
}
