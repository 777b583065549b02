/*
 * The billing client could not connect, or lost its connection (type -1): type is the response
 * code and name the client's debug message.
 */
package selfie.photo.editor.photoeditor.collagemaker.exception;

public class BillingSetupFailed extends BillingException {
    public BillingSetupFailed(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
