/*
 * Supplies the order screen's pager with up to three fragments and manages them through a single
 * fragment transaction. It is built per batch: instantiateItem and destroyItem add to one pending
 * BackStackRecord, and finishUpdate executes it at once and then discards it. Fragments are tagged
 * by container id and position so an existing one is reattached instead of rebuilt. setPrimaryItem
 * keeps exactly one fragment flagged as menu-visible and user-visible.
 */
package app.inbound;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;
import androidx.fragment.app.FragmentTransaction;

import com.melmemex.software.pepsico_vb.OrderActivity;

import app.fragments.FragmentRecordStore;
import app.pager.BasePagerAdapter;
import app.prefs.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class OrderPagerAdapter extends BasePagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * Pending transaction for the current update batch; null between batches, and created lazily
     * by the first instantiate or destroy call.
     */
    public BackStackRecord transaction;
    public Fragment currentFragment;
    /**
     * Keeps finishUpdate from executing the same transaction again if it is re-entered while
     * running.
     */
    public boolean transactionRunning;
    public final OrderActivity orderActivity;

    public OrderPagerAdapter(OrderActivity activity, FragmentManager manager) {
        super();
        transaction = null;
        currentFragment = null;
        orderActivity = activity;
        fragmentManager = manager;
    }

    @Override
    public int getCount() {
        final OrderActivity activity = orderActivity;
        // Page count is read from preferences on every call. If either isDistributor or isFromSap
        // is true the pager has 2 pages; only when both are false does it have 3. For example,
        // isDistributor false with isFromSap true gives 2.
        boolean isDistributor = Preferences
                .getSharedPrefs(activity.self)
                .getBoolean("isDistributor", false);
        if (!isDistributor) {
            boolean isFromSap = Preferences
                    .getSharedPrefs(activity.self)
                    .getBoolean("isFromSap", false);
            if (!isFromSap)
                return 3;
        }
        return 2;
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PendingOrdersFragment();
            case 1:
                return new OrderRegisterFragment();
            // Any position from 2 upward yields the inbound list; with a count of 2 that position
            // is never requested.
            default:
                return new InboundOrdersFragment();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = new BackStackRecord(fragmentManager);
        }
        // For a container id of 7 and position 1 the tag is "android:switcher:7:1"; startUpdate
        // rejects containers without an id, since the tag depends on it.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // Fragments other than the current primary start hidden, so only setPrimaryItem decides
        // which page exposes its menu.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(Fragment fragment) {
        // Swapping the flags in this order leaves at most one fragment visible at any time; a
        // repeat call for the same fragment does nothing.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void destroyItem(Fragment fragment) {
        if (transaction == null) {
            transaction = new BackStackRecord(fragmentManager);
        }

        BackStackRecord transaction = this.transaction;
        FragmentManager fragmentHost = fragment.mFragmentManager;
        // A fragment owned by a different manager cannot be queued on this transaction; one with
        // no manager yet is accepted.
        if (fragmentHost != null && fragmentHost != transaction.mManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        } else {
            transaction.addOp(new FragmentTransaction.Op(6, fragment));
            // Dropping the reference lets setPrimaryItem treat the next fragment as new, even if
            // an equal instance returns later.
            if(fragment.equals(this.currentFragment)) {
                this.currentFragment = null;
            }

        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The id is required because instantiateItem builds fragment tags from it.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public void finishUpdate() {
        BackStackRecord transaction = this.transaction;
        if (transaction != null) {
            if(! this.transactionRunning) {
                try {
                    this.transactionRunning = true;
                    // This synchronous execution path does not support back-stack transactions, so
                    // one flagged for the back stack is refused.
                    if (transaction.mAddToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }

                    FragmentManager fragmentManager = transaction.mManager;
                    // When the host is gone or the manager is destroyed, the operations are
                    // skipped, but the transaction is still discarded below.
                    if (fragmentManager.mHost != null && !fragmentManager.mDestroyed) {
                        fragmentManager.ensureExecReady(true);
                        transaction.generateOps(fragmentManager.mTmpRecords, fragmentManager.mTmpIsPop);
                        fragmentManager.mExecutingActions = true;

                        try {
                            // cleanupExec in the finally block resets the manager's temporary
                            // records even if executing the operations throws.
                            fragmentManager.removeRedundantOperationsAndExecute(fragmentManager.mTmpRecords, fragmentManager.mTmpIsPop);
                        } finally {
                            fragmentManager.cleanupExec();
                        }

                        fragmentManager.updateOnBackPressedCallbackEnabled();
                        boolean hasPendingDeferredStart = fragmentManager.mHavePendingDeferredStart;
                        FragmentRecordStore store = fragmentManager.mFragmentStore;
                        // Fragments whose start was deferred are moved to their expected state
                        // now; if the manager is still marked as executing, the flag is raised
                        // again so it retries later.
                        if (hasPendingDeferredStart) {
                            fragmentManager.mHavePendingDeferredStart = false;
                            ArrayList records = (ArrayList) store.getActiveStateManagers();
                            Iterator fragments = records.iterator();

                            while (fragments.hasNext()) {
                                FragmentStateManager record = (FragmentStateManager) fragments.next();
                                if (record.mFragment.mDeferStart) {
                                    if (fragmentManager.mExecutingActions) {
                                        fragmentManager.mHavePendingDeferredStart = true;
                                        continue;
                                    }

                                    record.mFragment.mDeferStart = false;
                                    record.moveToExpectedState();
                                }
                            }
                        }
                        ((HashMap) store.active).values().removeAll(Collections.singleton(null));
                    }
                } finally {
                    this.transactionRunning = false;
                }

            }
            // Cleared whether or not the operations ran, so the next batch starts a fresh
            // transaction.
            this.transaction = null;
        }
    }
}
