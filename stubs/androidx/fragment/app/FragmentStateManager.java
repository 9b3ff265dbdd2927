// Stand-in for androidx.fragment.app.FragmentStateManager: moves one fragment through its lifecycle.
package androidx.fragment.app;

import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;

public class FragmentStateManager {
    static final Lifecycle.State[] STATES = {Lifecycle.State.INITIALIZED, Lifecycle.State.CREATED, Lifecycle.State.CREATED, Lifecycle.State.STARTED, Lifecycle.State.RESUMED};
    public final Fragment mFragment;
    final FragmentManager manager;

    public FragmentStateManager(FragmentManager manager, Fragment fragment) {
        this.manager = manager;
        this.mFragment = fragment;
    }

    public void moveToExpectedState() {
        Fragment f = mFragment;
        int want = f.added ? manager.state : 0;
        if (f.detached) want = Math.min(want, 1);
        if (f.mDeferStart && f.state < 3) want = Math.min(want, 2);
        while (f.state < want) {
            if (f.state == 0) {
                f.mHost = manager.mHost;
                f.mFragmentManager = manager;
                f.mCalled = false;
                f.onCreate(null);
                check("onCreate");
            } else if (f.state == 1) {
                f.container = manager.container(f.containerId);
                f.mView = f.onCreateView(LayoutInflater.from(f.mHost.mContext), f.container, null);
                if (f.mView != null) {
                    if (f.container != null) f.container.addView(f.mView);
                    f.onViewCreated(f.mView);
                }
            } else if (f.state == 2) {
                f.mCalled = false;
                f.onStart();
                check("onStart");
            } else {
                f.mCalled = false;
                f.onResume();
                check("onResume");
            }
            f.state++;
            f.lifecycle.setCurrentState(STATES[f.state]);
            if (f.child != null) f.child.dispatch(f.state);
        }
        // Leaving resumed calls no onPause here, and the view and create steps call no
        // onDestroyView, onDestroy or onDetach; the library calls each of them.
        while (f.state > want) {
            if (f.child != null) f.child.dispatch(f.state - 1);
            if (f.state == 3) {
                f.mCalled = false;
                f.onStop();
                check("onStop");
            } else if (f.state == 2) {
                if (f.container != null && f.mView != null) f.container.removeView(f.mView);
                f.mView = null;
            } else if (f.state == 1) {
                f.mHost = null;
                if (!f.added) {
                    f.mFragmentManager = null;
                    manager.mFragmentStore.active.put(f.mWho, null);
                }
            }
            f.state--;
            f.lifecycle.setCurrentState(f.state == 0 ? Lifecycle.State.DESTROYED : STATES[f.state]);
        }
    }

    /**
     * Throws IllegalStateException where the library throws its SuperNotCalledException with a
     * message of the same form.
     */
    void check(String callback) {
        if (!mFragment.mCalled) throw new IllegalStateException("Fragment " + mFragment + " did not call through to super." + callback + "()");
    }
}
