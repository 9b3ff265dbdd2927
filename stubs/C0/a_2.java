// Stand-in for datatransport Event: a payload with its priority.
package C0;

public class a_2 {
    public final Object a;
    public final c_2 b;

    public a_2(Object payload, c_2 priority) {
        a = payload;
        b = priority;
    }
}
