// Stand-in for androidx.fragment.app.BackStackRecord: a transaction bound to its FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) { mManager = manager; }

    /**
     * Ignores mAddToBackStack, unlike the library.
     */
    public boolean generateOps(ArrayList records, ArrayList isPop) {
        records.add(this);
        isPop.add(false);
        return true;
    }
}
