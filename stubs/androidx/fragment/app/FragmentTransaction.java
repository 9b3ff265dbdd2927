// Stand-in for androidx.fragment.app.FragmentTransaction: the ops of one transaction.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public final ArrayList<Op> ops = new ArrayList<>();
    public boolean mAddToBackStack;

    public void addOp(Op op) { ops.add(op); }

    /**
     * Checks only the tag; the library also rejects a changed container id.
     */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        if (fragment.tag != null && tag != null && !tag.equals(fragment.tag)) {
            throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.tag + " now " + tag);
        }
        fragment.containerId = containerViewId;
        fragment.tag = tag;
        addOp(new Op(1, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        addOp(new Op(7, fragment));
        return this;
    }

    public static final class Op {
        public final int mCmd;
        public final Fragment mFragment;

        public Op(int cmd, Fragment fragment) {
            mCmd = cmd;
            mFragment = fragment;
        }
    }
}
