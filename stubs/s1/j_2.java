// Stand-in for play-services-tasks Task.
package s1;

import java.util.concurrent.Executor;

public abstract class j_2 {
    public abstract boolean c();

    public abstract boolean l();

    public abstract Object d();

    public abstract Exception e();

    public abstract void v(Executor executor, d_2 listener);

    public abstract j_2 h(Executor executor, b_2 continuation);

    public abstract s_2 o(i_2 continuation);
}
