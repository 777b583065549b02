package app.editor.listeners;

public abstract class ImageFormats {
    /**
     * Only JPG is listed, in upper case and without a dot.
     */
    public static final String[] SUPPORTED_EXTENSIONS = new String[]{"JPG"};
}
