/*
 * Acknowledging a purchase failed with the given billing response code.
 */
package selfie.photo.editor.photoeditor.collagemaker.exception;

public class PurchaseNotAcknowledged extends BillingException {
    public PurchaseNotAcknowledged(int responseCode) {
        super(responseCode, "Purchase not acknowledged");
    }
}
