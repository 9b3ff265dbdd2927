/*
 * Static checks that throw on failure. checkNotNull returns its value, so a call can be chained.
 * Messages become text through String.valueOf, so a null message reads "null".
 */
package checks;

public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static void checkArgument(boolean ok, Object message) {
        if (!ok) throw new IllegalArgumentException(String.valueOf(message));
    }
}
