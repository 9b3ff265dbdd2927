// Stand-in for datatransport Encoding.
package C0;

public class b_2 {
    public final String a;

    public b_2(String name) { a = name; }
}
