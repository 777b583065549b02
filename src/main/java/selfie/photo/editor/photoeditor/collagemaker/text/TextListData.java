/*
 * Builds the row models for the text-tool option bar in display order: add, edit, color, font.
 */
package selfie.photo.editor.photoeditor.collagemaker.text;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.text.helper.TextAdapter;

public class TextListData
{
    /**
     * Returns a new list on each call; OPACITY is never added, so it does not appear in this bar.
     */
    public static ArrayList<TextAdapter> createOptionList(){
        ArrayList<TextAdapter> optionList = new ArrayList<>();
        optionList.add(new TextAdapter(TextOptionEnum.ADD));
        optionList.add(new TextAdapter(TextOptionEnum.EDIT));
        optionList.add(new TextAdapter(TextOptionEnum.COLOR));
        optionList.add(new TextAdapter(TextOptionEnum.FONT));
        return optionList;
    }
}
