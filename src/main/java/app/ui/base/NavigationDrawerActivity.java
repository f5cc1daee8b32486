package app.ui.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galrovio.galrovio.R;

import app.config.RemoteConfig;
import app.di.dependencies.ReportDependencies;
import app.drawer.DrawerAdapter;
import app.drawer.DrawerClickableItem;
import app.drawer.DrawerItem;

import java.lang.reflect.Constructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Puts the subclass layout inside the drawer layout. drawerToggle is created only in
 * setContentView(int), so a subclass must call it before onPostCreate, configuration changes, key
 * events or menu events. Each of those uses drawerToggle without a null check.
 */
public abstract class NavigationDrawerActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger(NavigationDrawerActivity.class);
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ActionBarDrawerToggle drawerToggle;

    public RemoteConfig settingsStore;
    public ReportDependencies menuSource;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reload the up indicator from the theme unless a custom one is set, then sync
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Handle keyboard presses.
     * On press of the "menu" key, the drawer will be opened/closed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // When the drawer indicator is disabled, the menu key is still consumed but does nothing.
            if (drawerToggle.isDrawerIndicatorEnabled()) {
                if (drawerLayout.isDrawerVisible(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Allows calling finish() in the ActionBar's home button click flow
        if (!drawerToggle.isDrawerIndicatorEnabled() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // A home click with the drawer indicator enabled toggles the drawer instead of going
        // back.
        if (item != null && item.getItemId() == android.R.id.home && drawerToggle.isDrawerIndicatorEnabled()) {
            drawerToggle.onOptionsItemSelected(item);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The drawer items are rebuilt on every resume, not only when the activity is created.
        refreshDrawerAdapter();
    }

    @Override
    public void setContentView(int layoutResID) {
        DrawerLayout fullView = (DrawerLayout) getLayoutInflater().inflate(R.layout.base_navigation_drawer_layout, null);
        FrameLayout activityContainer = fullView.findViewById(R.id.main_view);

        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        super.setContentView(fullView);

        // This must run after super.setContentView, because setupToolbar finds its view in the
        // content that was just set.
        Toolbar toolbar = setupToolbar();

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);

        // the drawer shadow drawable is loaded but not applied
        ContextCompat.getDrawable(drawerLayout.getContext(), R.drawable.drawer_shadow);

        BaseAdapter drawerAdapter;
        try {
            // A subclass adapter needs a public (Activity, ReportDependencies) constructor. Any
            // failure is logged and the base DrawerAdapter is used, so the list always holds a
            // DrawerAdapter.
            Constructor<? extends DrawerAdapter> ctor = getAdapterClass()
                    .getConstructor(Activity.class, ReportDependencies.class);

            drawerAdapter = ctor.newInstance(this, menuSource);
        } catch (Exception e) {
            LOG.error("Couldn't create navigation drawer adapter instance", e);
            drawerAdapter = new DrawerAdapter(this, menuSource);
        }
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(this::onDrawerItemClick);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon

        drawerToggle = new ActionBarDrawerToggle(/* host Activity */ this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

        };

        // If the drawable cannot be loaded, the theme's up indicator is used, and
        // onConfigurationChanged then reloads it from the theme.
        Drawable drawerIndicator = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        drawerToggle.setHomeAsUpIndicator(drawerIndicator);

        // Navigation icon clicks go to onNavigationIconClick, which goes back only when
        // the drawer indicator is disabled.
        drawerToggle.setToolbarNavigationClickListener(this::onNavigationIconClick);

        drawerLayout.setDrawerListener(drawerToggle);

        // With this setting the drawer is locked closed and the toolbar is hidden. The layout must
        // then contain R.id.toolbar, or toolbar is null here.
        if (settingsStore.isEnabled()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Override this to supply a subclass adapter. The constructor rule above applies.
     */
    public Class<? extends DrawerAdapter> getAdapterClass() {
        return DrawerAdapter.class;
    }

    public void onDrawerItemClick(AdapterView adapterView, View view, int position, long id) {
        // Only DrawerClickableItem entries react to a click. The drawer is closed after their
        // listener runs.
        DrawerItem item = (DrawerItem) adapterView.getItemAtPosition(position);
        if (item instanceof DrawerClickableItem) {
            ((DrawerClickableItem) item).clickListener.onClick(NavigationDrawerActivity.this);
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    public void onNavigationIconClick(View view) {
        if (!drawerToggle.isDrawerIndicatorEnabled()) {
            onBackPressed();
        }
    }

    /**
     * Relies on setContentView having set a DrawerAdapter. The whole item list is cleared and
     * rebuilt, not patched.
     */
    public void refreshDrawerAdapter() {
        DrawerAdapter adapter = (DrawerAdapter) drawerList.getAdapter();
        adapter.items.clear();
        adapter.buildItems(adapter.activity);
        adapter.notifyDataSetChanged();
    }
}
