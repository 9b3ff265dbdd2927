/*
 * Text watcher that, after each edit, builds a SkuQtyWatcher for index 0 and hands it the edited
 * text. The before and on-change callbacks do nothing, and editText is kept only as a field.
 */
package app.inbound;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.melmemex.software.pepsico_vb.FeedbackForm;

public final class SkuItemTextWatcher implements TextWatcher {
    public final TextInputEditText editText;
    public final FeedbackForm form;

    public SkuItemTextWatcher(TextInputEditText editText, FeedbackForm form) {
        this.editText = editText;
        this.form = form;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Always index 0, unlike QuantityTextWatcher, which passes its own row position.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Run once per change, not registered on the field, so watchers do not pile up.
        new SkuQtyWatcher(form, 0).afterTextChanged(s);
    }
}
