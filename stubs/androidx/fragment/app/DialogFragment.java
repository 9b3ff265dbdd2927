// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown in its own dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class DialogFragment extends Fragment {
    public boolean mCancelable = true;
    public Dialog mDialog;
    boolean dismissed;

    public Dialog onCreateDialog(Bundle savedInstanceState) { return new Dialog(requireContext()); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = onCreateDialog(savedInstanceState);
        mDialog.setOnDismissListener(d -> dismissInternal(true, true));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mView != null && mView.getParent() == null) mDialog.setContentView(mView);
        mDialog.setCancelable(mCancelable);
        mDialog.show();
    }

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        BackStackRecord record = new BackStackRecord(manager);
        record.add(0, this, tag);
        new Handler(Looper.getMainLooper()).post(() -> run(record));
    }

    public void dismiss() { dismissInternal(false, false); }

    /**
     * Returns silently when the fragment has no manager, where the library's dismissal throws, and
     * runs the removal at once instead of committing a transaction.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed || mFragmentManager == null) return;
        dismissed = true;
        if (mDialog != null && !fromOnDismiss) mDialog.dismiss();
        BackStackRecord record = new BackStackRecord(mFragmentManager);
        record.addOp(new FragmentTransaction.Op(3, this));
        run(record);
    }

    static void run(BackStackRecord record) {
        ArrayList records = new ArrayList(), isPop = new ArrayList();
        record.generateOps(records, isPop);
        record.mManager.removeRedundantOperationsAndExecute(records, isPop);
    }
}
