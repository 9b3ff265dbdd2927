// Stand-in for FirebaseRemoteConfigSettings and its Builder: fetch time-out and minimum fetch interval, in seconds.
package W2;

public class h_2 {
    public long a = 60;
    public long b = 43200;

    public h_2() {}

    public h_2(h_2 builder) {
        a = builder.a;
        b = builder.b;
    }
}
