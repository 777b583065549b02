/*
 * Static helpers for slash-separated paths, plus a failure check.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

public abstract class PathUtils {
    /**
     * Throws AssertionError whether or not JVM assertions are enabled; the message is formatted
     * only on failure.
     */
    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + String.format(format, args));
        }
    }

    public static ArrayList splitPath(String path) {
        ArrayList<String> parts = new ArrayList<>();
        // Limit -1 keeps trailing empty pieces, which the loop then drops along with all other
        // empties: "/a//b/" gives [a, b], and "" gives [].
        String[] segments = path.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (!segments[i].isEmpty()) {
                parts.add(segments[i]);
            }
        }
        return parts;
    }

    public static String joinPath(List segments) {
        // An empty list maps to "/". Otherwise no leading slash is added, so [a, b] gives "a/b".
        if (segments.isEmpty()) {
            return "/";
        }
        StringBuilder path = new StringBuilder();
        boolean first = true;
        for (String segment : (List<String>) segments) {
            if (!first) {
                path.append("/");
            }
            path.append(segment);
            first = false;
        }
        return path.toString();
    }
}
