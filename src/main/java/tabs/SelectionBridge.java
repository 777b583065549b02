/*
 * Pairs a TabbedPagerView with a SelectionCallback and serves as the grid fragment's GridCallback,
 * with no behaviour of its own.
 */
package tabs;

public final class SelectionBridge implements PhotoGridFragment.GridCallback {
    public final TabbedPagerView view;
    public final SelectionCallback callback;

    public SelectionBridge(final TabbedPagerView view, final SelectionCallback callback) {
        this.view = view;
        this.callback = callback;
    }
}
