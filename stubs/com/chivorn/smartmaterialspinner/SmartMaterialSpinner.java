// Stands in for chivorn's SmartMaterialSpinner: a Spinner showing the list of items it is given.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

public class SmartMaterialSpinner extends Spinner {
    private List item;

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List getItem() {
        return item;
    }

    public void setItem(List item) {
        this.item = item;
        setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_spinner_item, item));
    }
}
