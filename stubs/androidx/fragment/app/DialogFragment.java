// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown in its own dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class DialogFragment extends Fragment {
    public boolean i0 = true;
    public Dialog n0;
    boolean dismissed;

    public Dialog onCreateDialog(Bundle savedInstanceState) { return new Dialog(requireContext()); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n0 = onCreateDialog(savedInstanceState);
        n0.setOnDismissListener(d -> i0(true, true));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mView != null && mView.getParent() == null) n0.setContentView(mView);
        n0.setCancelable(i0);
        n0.show();
    }

    public void l0(FragmentManager manager, String tag) {
        dismissed = false;
        BackStackRecord record = new BackStackRecord(manager);
        record.add(0, this, tag);
        new Handler(Looper.getMainLooper()).post(() -> run(record));
    }

    public void m0() { i0(false, false); }

    public void i0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed || mFragmentManager == null) return;
        dismissed = true;
        if (n0 != null && !fromOnDismiss) n0.dismiss();
        BackStackRecord record = new BackStackRecord(mFragmentManager);
        record.b(new FragmentTransaction.Op(3, this));
        run(record);
    }

    static void run(BackStackRecord record) {
        ArrayList records = new ArrayList(), isPop = new ArrayList();
        record.a(records, isPop);
        record.p.K(records, isPop);
    }
}
