/*
 * Holds one web message tagged as string (type 0) or array buffer (type 1), together with its
 * ports. Reading the string is only allowed for the string type.
 */
package app.webmessage;

import java.util.Objects;

public final class WebMessageData
{
    public final int dataType;
    public final String stringData;
    public final androidx.webkit.WebMessagePortCompat[] ruleList;

    public WebMessageData(String s, androidx.webkit.WebMessagePortCompat[] ruleList) {
        this.stringData = s;
        this.ruleList = ruleList;
        this.dataType = 0;
    }

    /**
     * Requires non-null bytes (NullPointerException otherwise) and sets type 1; stringData stays
     * null.
     */
    public WebMessageData(byte[] stringData, androidx.webkit.WebMessagePortCompat[] ruleList) {
        this.stringData = null;
        Objects.requireNonNull(stringData);
        this.ruleList = ruleList;
        this.dataType = 1;
    }

    public final String getString() {
        int dataType = this.dataType;
        // Any non-string type fails here. For example, type 1 gives "Wrong data accessor type
        // detected. ArrayBuffer expected, but got String".
        if (dataType != 0) {
            throw new IllegalStateException(new StringBuilder("Wrong data accessor type detected. ").append(dataType != 0 ? dataType != 1 ? "Unknown" : "ArrayBuffer" : "String").append(" expected, but got ").append("String").toString());
        }
        return this.stringData;
    }

}
