/*
 * Builds the favourites screen. It sets its theme from Main2Activity's stored index and tints the
 * status bar with the theme's accent on Lollipop and later. It then reads every UrlDetails row
 * through the ORMLite helper and wraps each stored url in a ModelFileRead for the two-column asset
 * grid that OfflineFragment.grid builds. The grid goes straight into the placeholder view, not
 * through a fragment transaction. The helper taken in onCreate is released in onDestroy, so the
 * two calls must stay paired.
 */
package com.quavoto.floordesign.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavoto.floordesign.Fragment.OfflineFragment;
import com.quavoto.floordesign.Model.ModelFileRead;
import com.quavoto.floordesign.R;
import com.quavoto.floordesign.data.DatabaseHelper;
import com.quavoto.floordesign.data.UrlDetails;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Shows the pictures kept as favourites (the UrlDetails rows) in the grid of the offline screens.
 */
public class gridViewFavActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, so that the inflated views and the accent
        // colour read below come from it.
        Main2Activity.setAppTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Favourite");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Main2Activity.getThemeAccentColor(this));
        }

        // Rows come back in the order queryForAll gives them: in the test, kitchen2 kept before
        // kitchen1 comes back first.
        ArrayList<ModelFileRead> favourites = new ArrayList<>();
        try {
            for (UrlDetails details : OpenHelperManager.getHelper(this, DatabaseHelper.class).getUrlDao().queryForAll()) {
                favourites.add(new ModelFileRead(details.getUrl()));
            }
        } catch (SQLException e) {
            // The exception comes from the query itself, before any row is added, so a failure is
            // only logged and the grid shows nothing.
            Log.d("check5", "" + e);
        }
        ((ViewGroup) findViewById(R.id.your_placeholder)).addView(OfflineFragment.grid(this, favourites));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the getHelper call in onCreate; OpenHelperManager counts these calls.
        OpenHelperManager.releaseHelper();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar acts like the back key and finishes this screen.
        onBackPressed();
        return true;
    }
}
