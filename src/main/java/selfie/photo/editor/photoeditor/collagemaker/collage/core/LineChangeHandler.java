/*
 * Changes the outline of a LinePathImageViewLayout as a shared public line moves. The moving
 * line's crossing with an axis (the y axis when thresholdFromY, else the x axis) is compared with
 * the threshold; the padding mode widens (ADD) or narrows (DEL) the threshold by twice the cell
 * padding. Above the threshold the greaterThan mode applies, otherwise the lessThan mode: ADD
 * puts the extra lines into the cell's line list, each right after its previous line, and DEL
 * takes them out again.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import java.util.List;

public class LineChangeHandler {

    public enum ChangeMode {
        ADD, DEL
    }

    private LinePathImageViewLayout layout;
    private LayoutScaleLine moveLine;
    private int threshold;
    private boolean thresholdFromY;
    private ChangeMode greaterThan;
    private ChangeMode lessThan;
    private ChangeMode paddingMode;
    private List<LayoutScaleLine> changeLine;

    /**
     * Applies the mode chosen by the moving line's position for the given cell padding.
     */
    public void handle(float padding) {
        if (moveLine == null || layout == null) {
            return;
        }
        float cross = thresholdFromY ? -(moveLine.C / moveLine.B) : -(moveLine.C / moveLine.A);
        float border = threshold;
        if (paddingMode == ChangeMode.ADD) {
            border += padding * 2;
        } else if (paddingMode == ChangeMode.DEL) {
            border -= padding * 2;
        }
        ChangeMode mode = cross > border ? greaterThan : lessThan;
        if (mode == ChangeMode.ADD) {
            addLines();
        } else if (mode == ChangeMode.DEL) {
            removeLines();
        }
    }

    private void addLines() {
        if (changeLine == null || changeLine.isEmpty()) {
            return;
        }
        List<LayoutScaleLine> lines = layout.getLineList();
        if (lines.contains(changeLine.get(0))) {
            return;
        }
        for (LayoutScaleLine line : changeLine) {
            lines.add(lines.indexOf(line.getPreviousLine()) + 1, line);
        }
    }

    private void removeLines() {
        if (changeLine == null) {
            return;
        }
        List<LayoutScaleLine> lines = layout.getLineList();
        for (LayoutScaleLine line : changeLine) {
            lines.remove(line);
        }
    }

    public void setLayout(LinePathImageViewLayout layout) {
        this.layout = layout;
    }

    public LayoutScaleLine getMoveLine() {
        return moveLine;
    }

    public void setMoveLine(LayoutScaleLine moveLine) {
        this.moveLine = moveLine;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setThresholdFromY(boolean thresholdFromY) {
        this.thresholdFromY = thresholdFromY;
    }

    public void setGreaterThan(ChangeMode greaterThan) {
        this.greaterThan = greaterThan;
    }

    public void setLessThan(ChangeMode lessThan) {
        this.lessThan = lessThan;
    }

    public void setPaddingMode(ChangeMode paddingMode) {
        this.paddingMode = paddingMode;
    }

    public void setChangeLine(List<LayoutScaleLine> changeLine) {
        this.changeLine = changeLine;
    }
}
