package app.webmessage;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import app.boundary.DelegateInvocationHandler;

public abstract class WebMessageCompat
{
    public static final int defaultFlags = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    /**
     * Registers the listener on the WebView under objectName. Only origins matching
     * allowedOriginRules can post to it.
     */
    public static void addWebMessageListener(WebView view, String objectName, Set allowedOriginRules, OnPostMessageListener listener) {
        boolean isSupported = androidx.webkit.internal.r_2.f.b();
        // Throws before touching the WebView provider when the feature check fails.
        if (!isSupported) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface provider = androidx.webkit.internal.t_2.a.createWebView(view);
        // The boundary call takes String[]. toArray makes a new array, so later edits to the set
        // don't change this registration.
        String[] allowedOriginRulesCopy = (String[]) allowedOriginRules.toArray(new String[0]);
        androidx.webkit.internal.n_2 dispatchListener = new androidx.webkit.internal.n_2(0, false);
        // The listener is attached to the dispatcher before registration, so delivery never sees
        // an unset target.
        dispatchListener.b = listener;
        provider.addWebMessageListener(objectName, allowedOriginRulesCopy, new DelegateInvocationHandler(dispatchListener, 0));
    }
}
