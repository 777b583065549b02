/*
 * One recorded brush stroke: the path that was drawn and the paint it was drawn with.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.graphics.Paint;
import android.graphics.Path;

public class EncoderRule {
    public final Path path;
    public final Paint paint;

    public EncoderRule(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
