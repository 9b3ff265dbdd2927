// Stand-in for material NavigationView: a header and one row per menu item; a tap on a row selects the item.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import app.inbound.TaggedHolder;

public class NavigationView extends I1.v_2 {
    public final I1.s_2 presenter;
    public K1.b_2 listener;
    private final k.l_2 menu;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new I1.s_2(context);
        addView(presenter.j);
        menu = new k.l_2(context, new TaggedHolder(5, this));
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu.a);
        // One plain TextView per top-level item; the library also lists submenu items and shows
        // icons.
        for (int i = 0; i < menu.a.size(); i++) {
            MenuItem item = menu.a.getItem(i);
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setOnClickListener(v -> menu.b(item));
            presenter.j.addView(row);
        }
    }

    public void setNavigationItemSelectedListener(K1.b_2 listener) { this.listener = listener; }
}
