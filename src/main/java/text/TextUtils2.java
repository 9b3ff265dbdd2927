package text;

public final class TextUtils2 {
    public static String concat(String a, Object b) {
        return a + b;
    }
}
