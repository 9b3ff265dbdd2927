package app.inbound;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.melmemex.software.pepsico_vb.FeedbackForm;

/**
 * After each text change, stores the text through a {@link SkuQtyWatcher} for this
 * position.
 */
public final class QuantityTextWatcher implements TextWatcher {
    public final TextInputEditText editText;
    public final FeedbackForm form;
    public final int position;

    public QuantityTextWatcher(TextInputEditText editText, FeedbackForm form, int position) {
        this.editText = editText;
        this.form = form;
        this.position = position;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Run once per change, not registered on the field, so watchers do not pile up.
        new SkuQtyWatcher(form, position).afterTextChanged(s);
    }
}
