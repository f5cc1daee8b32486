/*
 * Sets up the WSS main screen by inflating its layout and linking the bottom navigation view to
 * the nav host's controller, so picking a menu item switches destinations and the selected item
 * follows navigation.
 */
package com.galrovio.galrovio.activities;

import android.os.Bundle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrovio.galrovio.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

public class WSSMainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wssmain);
        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.nav_view);

        // Find the NavController set on the nav host view
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_wssmain);

        // Connect the bottom navigation with the NavController
        NavigationUI.setupWithNavController(navView, navController);
    }
}
