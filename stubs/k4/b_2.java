// Stand-in for SignaturePad's OnSignedListener (minified k4.b).
package k4;

public interface b_2 {
    default void onSigned() { }

    default void onClear() { }
}
