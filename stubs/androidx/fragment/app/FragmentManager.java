// Stand-in for androidx.fragment.app.FragmentManager (minified members as the code reads them).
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
    public w_2 o;
    public boolean B, b, C;
    public ArrayList D = new ArrayList(), E = new ArrayList();
    public final FragmentRecordStore c = new FragmentRecordStore();
    public final Map<String, Bundle> j = new HashMap<>();
    public final Map<String, Object> k = new HashMap<>();
    public final ArrayDeque<LaunchedFragmentInfo> x = new ArrayDeque<>();
    public final Launcher w = new Launcher();
    Fragment parent;
    int state;

    public void s(boolean allowStateLoss) {
        if (b) throw new IllegalStateException("FragmentManager is already executing transactions");
        if (o == null) throw new IllegalStateException(B ? "FragmentManager has been destroyed" : "FragmentManager has not been attached to a host.");
    }

    public void K(ArrayList records, ArrayList isPop) {
        for (Object record : records) {
            for (FragmentTransaction.Op op : ((FragmentTransaction) record).ops) {
                Fragment f = op.b;
                if (op.a == 1) {
                    f.added = true;
                    f.mFragmentManager = this;
                    if (c.active.get(f.mWho) == null) c.active.put(f.mWho, new FragmentStateManager(this, f));
                } else if (op.a == 3) {
                    f.added = false;
                } else if (op.a == 6) {
                    f.detached = true;
                } else if (op.a == 7) {
                    f.detached = false;
                }
            }
        }
        moveAll();
    }

    public void d() {
        b = false;
        D.clear();
        E.clear();
    }

    public void T() {
        // No back stack is kept, so there is no back-press callback to enable.
    }

    public Fragment findFragmentByTag(String tag) {
        for (FragmentStateManager m : c.getActiveStateManagers()) {
            if (tag != null && tag.equals(m.c.tag)) return m.c;
        }
        return null;
    }

    void dispatch(int newState) {
        state = newState;
        moveAll();
    }

    void moveAll() {
        for (FragmentStateManager m : c.getActiveStateManagers()) {
            m.k();
            if (m.c.mDeferStart && m.c.state < 3) C = true;
        }
    }

    ViewGroup container(int id) {
        if (id == 0) return null;
        View root = parent != null ? parent.mView : o.activity.getWindow().getDecorView();
        return root == null ? null : (ViewGroup) root.findViewById(id);
    }

    Fragment findByWho(String who) {
        if (who == null) return null;
        for (FragmentStateManager m : c.getActiveStateManagers()) {
            if (who.equals(m.c.mWho)) return m.c;
            Fragment f = m.c.child == null ? null : m.c.child.findByWho(who);
            if (f != null) return f;
        }
        return null;
    }

    public static final class LaunchedFragmentInfo {
        final String a;
        final int b;

        public LaunchedFragmentInfo(String who, int requestCode) { a = who; b = requestCode; }
    }

    public final class Launcher {
        public void a(String[] permissions) {
            LaunchedFragmentInfo info = x.pollFirst();
            o.activity.requests.put(info.b, info.a);
            o.activity.requestPermissions(permissions, info.b);
        }
    }
}
