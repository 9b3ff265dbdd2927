/*
 * Joins two strings; a null operand becomes the text null.
 */
package text;

public final class TextUtils2 {
    public static String concat(String a, String b) {
        return a + b;
    }
}
