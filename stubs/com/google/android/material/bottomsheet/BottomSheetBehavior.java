// Stand-in for material's BottomSheetBehavior: the sheet's state and peek height, reported to its callbacks.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;

import sheet.SheetCallback;

public class BottomSheetBehavior<V extends View> {
    public int J = 4;
    public int peekHeight = -1;
    public final ArrayList<SheetCallback> T = new ArrayList<>();
    public V view;

    public void B(int height) {
        peekHeight = height;
        if (view != null && J == 4) view.setTranslationY(Math.max(0, view.getHeight() - height));
    }

    public void C(int state) {
        if (state == J) return;
        J = state;
        if (view == null) return;
        view.setTranslationY(state == 3 ? 0 : state == 5 ? view.getHeight() : Math.max(0, view.getHeight() - peekHeight));
        for (SheetCallback callback : new ArrayList<>(T)) callback.onStateChanged(view, state);
    }
}
