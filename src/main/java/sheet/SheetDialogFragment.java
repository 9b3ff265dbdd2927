/*
 * DialogFragment that builds a SheetDialog and forwards view creation to the overridable
 * onViewReady hook. dismissSheet dismisses the dialog, and expandSheet does nothing by default.
 */
package sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public class SheetDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(requireContext());
    }

    @Override
    public void onViewCreated(View view) {
        onViewReady(view);
    }

    public void onViewReady(View view) {
    }

    public void dismissSheet() {
        dismiss();
    }

    public void expandSheet() {
    }
}
