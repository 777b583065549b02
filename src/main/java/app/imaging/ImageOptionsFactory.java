/*
 * Turns an ImageConfig into ImageOptions: mode 1 selects STREAM and any other mode SINGLE_IMAGE,
 * while threshold is always 0.7 and enabled is always FALSE. A null config throws on the mode
 * read.
 */
package app.imaging;

import annotation.ImageConfig;
import app.editor.ImageOptions;
import app.editor.ImageOptionsBuilder;
import app.editor.ImageType;

public abstract class ImageOptionsFactory {
    public static ImageOptions createOptions(ImageConfig config) {
        ImageOptionsBuilder builder = new ImageOptionsBuilder();
        if (config.mode == 1) {
            builder.type = ImageType.STREAM;
        } else {
            builder.type = ImageType.SINGLE_IMAGE;
        }
        builder.threshold = 0.7F;
        builder.enabled = Boolean.FALSE;
        return new ImageOptions(builder);
    }
}
