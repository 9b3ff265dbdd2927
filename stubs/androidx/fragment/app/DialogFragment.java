// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown in its own dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

public class DialogFragment extends Fragment {
    public boolean i0 = true;
    public Dialog n0;

    public Dialog onCreateDialog(Bundle savedInstanceState) { return new Dialog(b0()); }

    @Override
    public void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
        n0 = onCreateDialog(savedInstanceState);
        n0.setOnDismissListener(d -> m0());
    }

    @Override
    public void P() {
        super.P();
        if (O != null && O.getParent() == null) n0.setContentView(O);
        n0.setCancelable(i0);
        n0.show();
    }

    public void l0(FragmentManager manager, String tag) {
        new Handler(Looper.getMainLooper()).post(() -> commit(manager, new FragmentTransaction.Op(1, this), tag));
    }

    public void m0() {
        if (B == null) return;
        Dialog dialog = n0;
        commit(B, new FragmentTransaction.Op(3, this), tag);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void i0(boolean allowStateLoss, boolean fromOnDismiss) { m0(); }

    static void commit(FragmentManager manager, FragmentTransaction.Op op, String tag) {
        BackStackRecord record = new BackStackRecord(manager);
        op.b.tag = tag;
        record.b(op);
        manager.K(new ArrayList<>(Collections.singletonList(record)), new ArrayList<>(Collections.singletonList(false)));
    }
}
