/*
 * Receives selection, deselection and layout-change notices from a collage image cell.
 */
package app.layout.curve;

public interface SelectionListener {
    void onSelected();

    void onDeselected();

    void onLayoutChanged(CollageImageView layoutView);
}
