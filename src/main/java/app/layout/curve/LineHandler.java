/*
 * Holds a group of lines that ScaleLayout.applyHandlers inserts into or removes from the layout's
 * shared line list, depending on which side of borderValue the handler's own line crosses.
 */
package app.layout.curve;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LineHandler {
    public ScaleLine line;
    public boolean isBorderFromY;
    public float borderValue;
    public ScaleLayout layout;
    public float padding;
    /**
     * 1 widens borderValue by twice the padding, 2 narrows it by twice the padding, and any other
     * value leaves it unchanged.
     */
    public int paddingMode;
    public ArrayList lines;
    /**
     * 1 adds the lines and 2 removes them; any other value does nothing.
     */
    public int modeOnAbove;
    public int modeOnBelow;

    /**
     * Removes the lines of this handler from the layout's line list
     */
    public void removeLines() {
        if (lines != null) {
            List lineList = layout.getLineList();
            Iterator iterator = lines.iterator();

            do {
                if (!iterator.hasNext())
                    break;
                ScaleLine scaleLine = (ScaleLine)iterator.next();
                // Only lines already in the list are removed, so calling this twice in a row is
                // harmless.
                if (lineList.indexOf(scaleLine) != -1)
                    lineList.remove(scaleLine);
            } while (true);
        }
    }

    /**
     * Inserts the lines of this handler into the layout's line list, each after its previous line
     */
    public void addLines() {
        if (lines != null) {
            List lineList = layout.getLineList();
            // Only the first line is checked, so if it is already present none of the lines are
            // added again.
            if (lineList.indexOf(lines.get(0)) == -1) {

                ScaleLine scaleline;
                // Each line goes right after its previousLine; if that line is absent, indexOf
                // gives -1 and the line lands at index 0.
                for (Iterator iterator = lines.iterator(); iterator.hasNext(); lineList.add(lineList.indexOf(scaleline.previousLine) + 1, scaleline)) {
                    scaleline = (ScaleLine)iterator.next();
                }
            }
        }
    }
}
