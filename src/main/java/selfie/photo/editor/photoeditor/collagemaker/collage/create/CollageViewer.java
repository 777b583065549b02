/*
 * One collage built from a template by DefaultBuilderView: its collage-wide info, its image
 * cells, the horizontal, vertical and tilt split controls, the split lines and sticker images,
 * plus the smallest cell size in layout units. Cells read two flags from it: whether they take
 * touches at all (touchLayoutFlag) and whether the layout may be adjusted (off while a photo is
 * being dragged inside a cell). A long press on a cell makes the cell's floating copy
 * (startSwitchLeds), kept here for the view that moves it.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.collage.SwitchLedsView;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageStickView;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.LayoutScaleLine;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.PESControlHorizontalLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.TiltControlView;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.VerticalControlView;

public class CollageViewer {
    private String name;
    private CollageInfo collageInfo;
    private final List<ImageViewLayout> imageViewLayouts = new ArrayList<>();
    private final List<PESControlHorizontalLayout> horControls = new ArrayList<>();
    private final List<VerticalControlView> verControls = new ArrayList<>();
    private final List<TiltControlView> tiltControls = new ArrayList<>();
    private final List<LayoutScaleLine> layoutLines = new ArrayList<>();
    private final List<ImageStickView> stickerLayouts = new ArrayList<>();
    private float minRelativelySize;
    private boolean touchLayoutFlag = true;
    private boolean adjustLayoutFlag = true;
    private SwitchLedsView switchLedsView;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CollageInfo getCollageInfo() {
        return collageInfo;
    }

    public void setCollageInfo(CollageInfo collageInfo) {
        this.collageInfo = collageInfo;
    }

    public void addImageLayout(ImageViewLayout layout) {
        imageViewLayouts.add(layout);
    }

    public List<ImageViewLayout> getImageViewLayouts() {
        return imageViewLayouts;
    }

    public void addHorizontalControlLayout(PESControlHorizontalLayout control) {
        horControls.add(control);
    }

    public List<PESControlHorizontalLayout> getHorControls() {
        return horControls;
    }

    public void addVerticalControlLayout(VerticalControlView control) {
        verControls.add(control);
    }

    public List<VerticalControlView> getVerControls() {
        return verControls;
    }

    public void addTiltControlLayout(TiltControlView control) {
        tiltControls.add(control);
    }

    public void addLayoutLine(LayoutScaleLine line) {
        layoutLines.add(line);
    }

    public void addStickerLayout(ImageStickView sticker) {
        stickerLayouts.add(sticker);
    }

    public void setMinRelativelySize(float minRelativelySize) {
        this.minRelativelySize = minRelativelySize;
    }

    public boolean isTouchLayoutFlag() {
        return touchLayoutFlag;
    }

    public void setAdjustLayoutFlag(boolean adjustLayoutFlag) {
        this.adjustLayoutFlag = adjustLayoutFlag;
    }

    /**
     * Makes the floating copy of the long-pressed cell.
     */
    public void startSwitchLeds(ImageViewLayout layout) {
        switchLedsView = layout.clonetoSwitchLeds();
    }
}
