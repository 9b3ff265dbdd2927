// Stand-in for androidx WindowInsetsCompat.Impl: holds the system window insets.
package P;

public class x0 {
    private final G.c_2 insets;

    public x0(G.c_2 insets) { this.insets = insets; }

    public G.c_2 j() { return insets; }

    public z0_2 c() { return new z0_2(new x0(G.c_2.e)); }
}
