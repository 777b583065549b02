/*
 * Registers a web-message listener on a WebView through the support-library boundary. The feature
 * is checked first. The origin rules are then copied into an array, and the caller's listener is
 * wrapped in an adapter. Each incoming message is converted to WebMessageData and passed on to the
 * listener.
 */
package app.webmessage;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONException;

public abstract class WebMessageCompat
{
    public static final int defaultFlags = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static void addWebMessageListener(WebView view, String objectName, Set allowedOriginRules, OnPostMessageListener listener) {
        // Fails with UnsupportedOperationException before any provider is created when the
        // installed WebView lacks the feature.
        boolean isSupported = androidx.webkit.internal.WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView();
        if (!isSupported) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface provider = androidx.webkit.internal.WebViewGlueCommunicator.getFactory().createWebView(view);
        // Converts the set into a String array; an empty set gives an empty array.
        String[] allowedOriginRulesCopy = (String[]) allowedOriginRules.toArray(new String[0]);
        // The listener is wrapped in the dispatcher before registration, so delivery never sees
        // an unset target.
        androidx.webkit.internal.WebMessageListenerAdapter dispatchListener = new androidx.webkit.internal.WebMessageListenerAdapter((v, m, origin, isMainFrame, replyProxy) -> {
            try {
                // Type 1 messages use the byte-array constructor, and all others use the string
                // constructor. Ports are passed along in both cases.
                listener.onPostMessage(v, m.getType() == 1 ? new WebMessageData(m.getArrayBuffer(), m.getPorts()) : new WebMessageData(m.getData(), m.getPorts()), origin, isMainFrame, replyProxy);
            } catch (JSONException e) {
                // The adapter lambda cannot throw checked exceptions, so the listener's
                // JSONException is wrapped as unchecked.
                throw new RuntimeException(e);
            }
        });
        // The adapter is exposed through a reflective invocation handler and registered under
        // objectName.
        provider.addWebMessageListener(objectName, allowedOriginRulesCopy, BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(dispatchListener));
    }
}
