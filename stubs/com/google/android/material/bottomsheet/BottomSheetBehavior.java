// Stand-in for material's BottomSheetBehavior: the sheet's state and peek height, reported to its callbacks.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;

import sheet.SheetCallback;

public class BottomSheetBehavior<V extends View> {
    public int state = 4;
    public int peekHeight = -1;
    public final ArrayList<SheetCallback> callbacks = new ArrayList<>();
    public V view;

    public void setPeekHeight(int height) {
        peekHeight = height;
        if (view != null && state == 4) view.setTranslationY(Math.max(0, view.getHeight() - height));
    }

    public void setState(int state) {
        if (state == this.state) return;
        this.state = state;
        if (view == null) return;
        // Jumps straight to the new offset, with no settling state or animation as in the library.
        view.setTranslationY(state == 3 ? 0 : state == 5 ? view.getHeight() : Math.max(0, view.getHeight() - peekHeight));
        for (SheetCallback callback : new ArrayList<>(callbacks)) callback.onStateChanged(view, state);
    }
}
