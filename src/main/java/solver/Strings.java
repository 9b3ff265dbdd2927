/*
 * Starts a StringBuilder with the given initial text.
 */
package solver;

public class Strings {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
