package app.inbound;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheet.SheetDialogFragment;

/**
 * Bottom sheet fragment holding its behavior and a sheet callback that
 * dismisses the fragment once the sheet is hidden.
 */
public class FeedbackSheetFragment extends SheetDialogFragment {
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Kind 0 binds the callback to this fragment, so hiding the sheet calls dismissSheet on it.
     */
    public final ViewClickAdapter sheetCallback = new ViewClickAdapter(0, this);

    public void onSheetDismissed() {
    }

    @Override
    public void onViewReady(final View view) {
    }
}
