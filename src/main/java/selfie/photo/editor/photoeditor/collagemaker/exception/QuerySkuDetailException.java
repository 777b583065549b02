/*
 * The product details query gave no usable answer.
 */
package selfie.photo.editor.photoeditor.collagemaker.exception;

public class QuerySkuDetailException extends BillingException {
    public QuerySkuDetailException() {
        super(-1, "Query SKU details failed");
    }
}
