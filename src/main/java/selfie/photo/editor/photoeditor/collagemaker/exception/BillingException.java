/*
 * Base of the errors that BillingClientSetup reports to its listener's onError: type is the
 * billing response code (or -1 when there is none) and name a short description.
 */
package selfie.photo.editor.photoeditor.collagemaker.exception;

public class BillingException extends Exception {
    public final int type;
    public final String name;

    public BillingException(int type, String name) {
        super(name);
        this.type = type;
        this.name = name;
    }
}
