package com.quavoto.floordesign.Activity;

import android.content.Context;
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

    public String DateFormatSelected = "CurrDateFormat";
    public String appTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appTheme = getApplication().getSharedPreferences(DateFormatSelected, Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        if (appTheme.equals("0")) {
            setTheme(R.style.Black);
        } else if (appTheme.equals("1")) {
            setTheme(R.style.Orange);
        } else if (appTheme.equals("2")) {
            setTheme(R.style.Golden);
        } else if (appTheme.equals("3")) {
            setTheme(R.style.LightGreen);
        } else if (appTheme.equals("4")) {
            setTheme(R.style.DarkGreen);
        } else if (appTheme.equals("5")) {
            setTheme(R.style.Red);
        } else if (appTheme.equals("6")) {
            setTheme(R.style.Blue);
        } else if (appTheme.equals("7")) {
            setTheme(R.style.Purple);
        } else if (appTheme.equals("8")) {
            setTheme(R.style.Brown);
        } else if (appTheme.equals("9")) {
            setTheme(R.style.LightBlue);
        } else if (appTheme.equals("10")) {
            setTheme(R.style.Magenta);
        } else if (appTheme.equals("11")) {
            setTheme(R.style.RedOrange);
        } else if (appTheme.equals("12")) {
            setTheme(R.style.Grey);
        } else if (appTheme.equals("13")) {
            setTheme(R.style.Silver);
        } else if (appTheme.equals("14")) {
            setTheme(R.style.LightRed);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Favourite");
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Main2Activity.getThemeAccentColor(this));
        }

        ArrayList<ModelFileRead> favourites = new ArrayList<>();
        try {
            for (UrlDetails details : OpenHelperManager.getHelper(this, DatabaseHelper.class).geUrlDao().queryForAll()) {
                favourites.add(new ModelFileRead(details.getUrl()));
            }
        } catch (SQLException e) {
            Log.d("check5", "" + e);
        }
        ((ViewGroup) findViewById(R.id.your_placeholder)).addView(OfflineFragment.grid(this, favourites));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OpenHelperManager.releaseHelper();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
