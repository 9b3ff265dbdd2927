/*
 * Holder with three text fields and a container layout that start null; nothing here assigns them,
 * so the creating code must.
 */
package app.image.coroutine;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

public final class OrderSummaryViewHolder extends BaseViewHolder {
    public TextView invoiceField, plantField, dateField;
    public ConstraintLayout containerLayout;

    public OrderSummaryViewHolder(View view) {
        super(view);
    }
}
