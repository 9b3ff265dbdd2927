// Stand-in for androidx.fragment.app.FragmentManager: runs transactions and moves its fragments through their lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.fragments.FragmentRecordStore;

public class FragmentManager {
    public FragmentHostCallback mHost;
    public boolean mDestroyed, mExecutingActions, mHavePendingDeferredStart;
    public ArrayList mTmpRecords = new ArrayList(), mTmpIsPop = new ArrayList();
    public final FragmentRecordStore mFragmentStore = new FragmentRecordStore();
    public final Map<String, Bundle> mResults = new HashMap<>();
    public final Map<String, Object> mResultListeners = new HashMap<>();
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public final Launcher mRequestPermissions = new Launcher();
    Fragment parent;
    int state;

    /**
     * Checks only these two states; the library also requires the host's main thread and, unless
     * state loss is allowed, that state has not been saved.
     */
    public void ensureExecReady(boolean allowStateLoss) {
        if (mExecutingActions) throw new IllegalStateException("FragmentManager is already executing transactions");
        if (mHost == null) throw new IllegalStateException(mDestroyed ? "FragmentManager has been destroyed" : "FragmentManager has not been attached to a host.");
    }

    public void removeRedundantOperationsAndExecute(ArrayList records, ArrayList isPop) {
        for (Object record : records) {
            for (FragmentTransaction.Op op : ((FragmentTransaction) record).ops) {
                Fragment f = op.mFragment;
                if (op.mCmd == 1) {
                    f.added = true;
                    f.mFragmentManager = this;
                    if (mFragmentStore.active.get(f.mWho) == null) mFragmentStore.active.put(f.mWho, new FragmentStateManager(this, f));
                } else if (op.mCmd == 3) {
                    f.added = false;
                } else if (op.mCmd == 6) {
                    f.detached = true;
                } else if (op.mCmd == 7) {
                    f.detached = false;
                }
            }
        }
        moveAll();
    }

    public void cleanupExec() {
        mExecutingActions = false;
        mTmpRecords.clear();
        mTmpIsPop.clear();
    }

    public void updateOnBackPressedCallbackEnabled() {
        // No back stack is kept, so there is no back-press callback to enable.
    }

    /**
     * Returns the first match in store order, including fragments that are not added; the library
     * searches added fragments, most recent first, before the other active ones.
     */
    public Fragment findFragmentByTag(String tag) {
        for (FragmentStateManager m : mFragmentStore.getActiveStateManagers()) {
            if (tag != null && tag.equals(m.mFragment.tag)) return m.mFragment;
        }
        return null;
    }

    void dispatch(int newState) {
        state = newState;
        moveAll();
    }

    void moveAll() {
        for (FragmentStateManager m : mFragmentStore.getActiveStateManagers()) {
            m.moveToExpectedState();
            if (m.mFragment.mDeferStart && m.mFragment.state < 3) mHavePendingDeferredStart = true;
        }
    }

    ViewGroup container(int id) {
        if (id == 0) return null;
        View root = parent != null ? parent.mView : mHost.activity.getWindow().getDecorView();
        return root == null ? null : (ViewGroup) root.findViewById(id);
    }

    Fragment findByWho(String who) {
        if (who == null) return null;
        for (FragmentStateManager m : mFragmentStore.getActiveStateManagers()) {
            if (who.equals(m.mFragment.mWho)) return m.mFragment;
            Fragment f = m.mFragment.child == null ? null : m.mFragment.child.findByWho(who);
            if (f != null) return f;
        }
        return null;
    }

    public static final class LaunchedFragmentInfo {
        final String mWho;
        final int mRequestCode;

        public LaunchedFragmentInfo(String who, int requestCode) { mWho = who; mRequestCode = requestCode; }
    }

    public final class Launcher {
        public void launch(String[] permissions) {
            LaunchedFragmentInfo info = mLaunchedFragments.pollFirst();
            mHost.activity.requests.put(info.mRequestCode, info.mWho);
            mHost.activity.requestPermissions(permissions, info.mRequestCode);
        }
    }
}
