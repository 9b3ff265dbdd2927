// Stand-in for androidx Insets: left, top, right, bottom.
package G;

public class c_2 {
    public static final c_2 e = new c_2(0, 0, 0, 0);
    public final int a, b, c, d;

    /**
     * Public, and zeros make a new object; androidx Insets.of returns the shared NONE.
     */
    public c_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && ((c_2) o).a == a && ((c_2) o).b == b && ((c_2) o).c == c && ((c_2) o).d == d;
    }

    @Override
    public int hashCode() { return ((a * 31 + b) * 31 + c) * 31 + d; }
}
