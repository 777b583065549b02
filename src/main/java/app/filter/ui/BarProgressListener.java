/*
 * Receives each progress value from RoundAdjustView's single round bar.
 */
package app.filter.ui;

public interface BarProgressListener {
   void onProgressChanged(int progress);
}
