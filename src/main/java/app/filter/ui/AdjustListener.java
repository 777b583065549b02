/*
 * Declares callbacks for progress on the round, in and size bars of AdjustBarsView.
 */
package app.filter.ui;

public interface AdjustListener {
   void onRoundProgressChanged(int progress);

   void onInProgressChanged(int progress);

   void onSizeProgressChanged(int progress);
}
