// Stand-in for androidx.fragment.app.FragmentHostCallback: the activity that hosts fragments.
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
    public final Context mContext;
    public final FragmentActivity activity;

    public FragmentHostCallback(FragmentActivity activity) {
        this.activity = activity;
        this.mContext = activity;
    }
}
