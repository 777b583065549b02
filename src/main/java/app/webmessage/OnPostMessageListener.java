/*
 * Callback for a message posted from web content into a WebView. It receives the message, its
 * source origin, whether it came from the main frame, and a proxy for replying, and it may throw
 * JSONException.
 */
package app.webmessage;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;

public interface OnPostMessageListener {
  void onPostMessage(WebView view,
    WebMessageData msg,
    Uri sourceOrigin,
    boolean isMainFrame,
    androidx.webkit.JavaScriptReplyProxy replyProxy) throws JSONException;
}
