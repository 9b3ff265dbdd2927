// Stand-in for play-services Preconditions: checkNotNull and checkArgument.
package W0;

public class F_2 {
    public static <T> T k(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    public static void a(String message, boolean ok) {
        if (!ok) throw new IllegalArgumentException(message);
    }
}
