/*
 * Groups three callback interfaces: ad loaded or failed to load, ad closed, and ad showing
 * finished.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp;

public class AdsListeners {

  public interface AdsLoadedListener {

    void onAdLoaded();

    void onAdFailedToLoad();
  }

  public interface AdsCloseListener {

    void onAdClosed();
  }

  public interface OnShowAdCompleteListener {

    void onShowAdComplete();
  }
}
