// Stand-in for a Remote Config SuccessContinuation (kinds 9 and 10): drops the result.
package D2;

import s1.i_2;
import s1.j_2;

public class h_2 implements i_2 {
    public h_2(int kind) {}

    @Override
    public j_2 a(Object result) { return a.a_2.n(null); }
}
