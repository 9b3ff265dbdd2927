package enums;

public final class TypeOrdinals {
    // Codes 1..8 are INT, FLOAT, COLOR, COLOR_DRAWABLE, STRING, BOOLEAN, DIMENSION, REFERENCE.
    public static int ordinal(int code) {
        // Example: code 5 gives 4; 0 or 9 gives -1.
        return code >= 1 && code <= 8 ? code - 1 : -1;
    }
}
