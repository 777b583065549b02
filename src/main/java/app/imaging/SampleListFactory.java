package app.imaging;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.text.TextOptionEnum;
import selfie.photo.editor.photoeditor.collagemaker.text.helper.TextAdapter;

public abstract class SampleListFactory {
    /**
     * Returns a new list of the four text options ADD, EDIT, COLOR and FONT, in that order.
     */
    public static ArrayList createSampleList() {
        ArrayList value = new ArrayList();
        value.add(new TextAdapter(TextOptionEnum.ADD));
        value.add(new TextAdapter(TextOptionEnum.EDIT));
        value.add(new TextAdapter(TextOptionEnum.COLOR));
        value.add(new TextAdapter(TextOptionEnum.FONT));
        return value;
    }
}
