/*
 * Merges two strings by alternating characters, taking the first character from a.
 */
package app.imaging;

public abstract class StringInterleaver {

    public static String interleave(String a, String b) {
        // a must be the same length as b or exactly one longer: "ace" and "bd" give "abcde", while
        // "ab" and "abc" throw.
        if (a.length() - b.length() < 0 || a.length() - b.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(a.length() + b.length());
        for (int i = 0; i < a.length(); i++) {
            sb.append(a.charAt(i));
            if (b.length() > i) {
                sb.append(b.charAt(i));
            }
        }
        return sb.toString();
    }
}
