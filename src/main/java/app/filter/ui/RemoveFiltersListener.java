/*
 * Notified after FilterView's back button has emptied the filter view.
 */
package app.filter.ui;

public interface RemoveFiltersListener {
   void onRemoveFilters();
}
