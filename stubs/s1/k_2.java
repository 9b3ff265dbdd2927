// Stand-in for play-services-tasks TaskCompletionSource.
package s1;

public class k_2 {
    public final s_2 a = new s_2();

    public boolean b(Object result) { return a.u(result, null); }

    public boolean c(Exception failure) { return a.u(null, failure); }
}
