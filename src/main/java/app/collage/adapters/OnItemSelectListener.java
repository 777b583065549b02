/*
 * PuzzleAdapter calls this with the position of a tapped layout.
 */
package app.collage.adapters;

public interface OnItemSelectListener {
    void onItemSelected(int i);
}
