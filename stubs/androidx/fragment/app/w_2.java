// Stand-in for androidx.fragment.app.FragmentHostCallback: the activity that hosts fragments.
package androidx.fragment.app;

import android.content.Context;

public class w_2 {
    public final Context y;
    public final FragmentActivity activity;

    public w_2(FragmentActivity activity) {
        this.activity = activity;
        this.y = activity;
    }
}
