/*
 * Sets up the orders screen. The menu button opens the drawer. A row of equal-width tab labels
 * from the order_tabs array is built, one per adapter page. Pages in the pager are swapped through
 * OrderPagerAdapter.showPage. selectPage is the one path for changing pages and records both the
 * shown fragment and its position.
 */
package com.melmemex.software.pepsico_vb;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;

import app.inbound.OrderPagerAdapter;

/* The orders screen: a tab per page of OrderPagerAdapter above the page shown, and a drawer whose menu TaggedHolder answers. */
public class OrderActivity extends FragmentActivity implements K1.b_2 {
    public Context self;
    public OrderPagerAdapter pagerAdapter;
    public ViewGroup pager;
    public Fragment shownPage;
    /**
     * Starts at -1, matching no page, so the selectPage(0) at the end of onCreate always shows the
     * first page.
     */
    public int shownPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.activity_order);
        DrawerLayout drawer = findViewById(R.id.drawer);
        NavigationView navigation = findViewById(R.id.nav_view);
        navigation.inflateMenu(R.menu.drawer_menu);
        navigation.setNavigationItemSelectedListener(this);
        findViewById(R.id.menu_button).setOnClickListener(v -> drawer.openDrawer(navigation));
        pager = findViewById(R.id.pager);
        pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());
        LinearLayout tabs = findViewById(R.id.tabs);
        // Titles are indexed by page number, so the array needs at least getCount() entries.
        String[] titles = getResources().getStringArray(R.array.order_tabs);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setOnClickListener(v -> selectPage(position));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        selectPage(0);
    }

    public void selectPage(int position) {
        // Tapping the tab already shown does nothing. Otherwise the adapter gets the current
        // fragment and returns the one now shown.
        if (position != shownPosition) {
            shownPage = pagerAdapter.showPage(pager, shownPage, position);
            shownPosition = position;
        }
    }
}
