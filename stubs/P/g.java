// Stand-in for androidx ContentInfoCompat.
package P;

public class g {
    public final V2.c_2 a;

    public g(V2.c_2 compat) { a = compat; }
}
