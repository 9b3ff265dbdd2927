// Stand-in for material's BottomSheetDialogFragment: a dialog fragment shown at the bottom of the screen.
package z1;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class f_2 extends DialogFragment {
    @Override
    public void P() {
        super.P();
        n0.getWindow().setGravity(Gravity.BOTTOM);
        n0.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
