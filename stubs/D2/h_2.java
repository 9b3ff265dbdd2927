// Stand-in for a Remote Config SuccessContinuation (kinds 9 and 10): drops the result.
package D2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class h_2 implements SuccessContinuation {
    public h_2(int kind) {}

    @Override
    public Task then(Object result) { return Tasks.forResult(null); }
}
