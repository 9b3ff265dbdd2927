package com.melmemex.software.pepsico_vb;

import android.content.Context;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;

/* The orders screen: the order pages, and a drawer whose menu TaggedHolder answers. */
public class OrderActivity extends FragmentActivity implements K1.b_2 {
    public Context self;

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
    }
}
