package com.galrovio.galrovio.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.galrovio.galrovio.R;

import g.b.k.l_2;
import g.j.e.b;
import g.u.f_2;
import g.u.g_2;
import g.u.w;
import g.u.x;

import java.lang.ref.WeakReference;

import m.n.i_2;

public class WSSMainActivity extends l_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wssmain);
        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.nav_view);

        // Find the NavController set on the nav host view
        View navHostView = b.r(this, R.id.nav_host_fragment_activity_wssmain);
        g_2 navController = i_2.L(i_2.m0(i_2.O(navHostView, w.b), x.b));
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131231190");
        }

        // Connect the bottom navigation with the NavController
        navView.setOnItemSelectedListener(item -> g.u.h0.c.b(navController, item));
        WeakReference<NavigationBarView> viewReference = new WeakReference<>(navView);
        g.u.h0.b destinationListener = new g.u.h0.b(viewReference, navController);
        navController.q.add(destinationListener);
        if (!navController.h_3.isEmpty()) {
            f_2 currentEntry = navController.h_3.last();
            destinationListener.a(navController, currentEntry.b_4, currentEntry.c);
        }
    }
}
