/*
 * Hosts the offline category screen. It applies the colour theme saved in shared preferences, sets
 * up a toolbar with a navigation drawer, and places an OfflineCateFragment titled "Ideas" in the
 * container. An online button checks network connectivity and, when connected, replaces this
 * screen with Main2Activity. Drawer items open help, privacy policy or favourites, or close the
 * screen. Back presses close the drawer first, then need two presses within two seconds to finish.
 * getcolor reads the same preference key as onCreate, so the button tint matches the chosen theme.
 */
package com.quavoto.floordesign.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quavoto.floordesign.Fragment.OfflineCateFragment;
import com.quavoto.floordesign.R;

public class OfflineActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * Name of the shared-preferences file holding the theme choice; getcolor repeats the same
     * literal, so both must change together.
     */
    public String themePreferences = "CurrDateFormat";
    public String appTheme;
    /**
     * Back-press state: 0 means the next press only warns, 1 means a press within the two-second
     * window finishes the activity.
     */
    int exit;
    public FragmentManager mFragmentManager;
    /**
     * A FragmentTransaction can be committed only once, so any later fragment change needs a fresh
     * beginTransaction rather than this field.
     */
    public FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored value is an index string from "0" to "14". When the key is absent "12" is
        // used, which selects the Grey style. Any other string matches no branch and leaves the
        // activity's default theme in place.
        appTheme = getApplication().getSharedPreferences(themePreferences, Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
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

        // setTheme must run before super.onCreate and setContentView so the inflated views pick up
        // the chosen style.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation icon; syncState draws that icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        Button btn = findViewById(R.id.online);

        // Below API 22 the shared rounded drawable is tinted at runtime with the colour getcolor
        // returns; newer versions use the separate roundconner1 drawable as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // background drawable with tinted color
            Drawable bgShape = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
            Drawable tintedShape = Main2Activity.setTint(bgShape, ContextCompat.getColor(this, getcolor()));
            Log.d("yachex","");
            btn.setBackground(tintedShape);
            btn.setTextColor(getResources().getColor(R.color.white));
        }
        else
        {
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.roundconner1);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActiveNetworkInfo returns null when no network is active, hence the null
                // check before isConnectedOrConnecting.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    // Finishing after starting Main2Activity takes this offline screen off the
                    // back stack, so pressing back from the online screen does not return here.
                    Intent intent = new Intent(OfflineActivity.this, Main2Activity.class);
                    startActivity(intent);
                    OfflineActivity.this.finish();
                }
                else {
                    Toast.makeText(OfflineActivity.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                }
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The manager and transaction are kept in fields of this instance.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.container, OfflineCateFragment.newInstance("Ideas" ,"1"));
        toolbar.setTitle("Ideas");
        mFragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press; the exit logic runs only when the drawer is
        // closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Example: a press at 0 s sets exit to 1 and shows the toast, and a second press at
            // 1.5 s finishes. If the second press instead comes at 2.5 s, the delayed reset has
            // already set exit back to 0, so it only warns again.
            if (exit == 0) {
                exit = 1;
                Toast.makeText(this, "Press Again to Exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exit = 0;
                    }
                }, 2000);
            } else if (exit == 1) {
                finish();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Help and privacy policy open the same WebprivcyActivity and differ only in the "tital"
        // extra.
        if (id == R.id.settings) {
            Intent intent=new Intent(this,WebprivcyActivity.class);
            intent.putExtra("tital","Help");
            startActivity(intent);
        } else if (id == R.id.Favourite) {
            startActivity(new Intent(this, gridViewFavActivity.class));
        } else if (id == R.id.plocy) {
            Intent intent = new Intent(this, WebprivcyActivity.class);
            intent.putExtra("tital", "privacy policy");
            startActivity(intent);
        } else if (id == R.id.exit) {
            finish();
        }

        // The drawer is closed for every item, including ids that match no branch; returning true
        // marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        // The toolbar's up arrow is treated as a back press, so it also closes an open drawer or
        // counts toward the double-press exit.
        onBackPressed();
        return true;
    }

    int getcolor(){
        // Mirrors the theme selection in onCreate but returns a colour resource id. An absent key
        // gives "12" and so Grey, while a value outside "0" to "14" keeps the initial Blue.
        String appTheme = getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        // default
        int color = R.color.Blue;
        if (appTheme.equals("0")) {
            color = R.color.Black;
        } else if (appTheme.equals("1")) {
            color = R.color.Orange;
        } else if (appTheme.equals("2")) {
            color = R.color.Golden;
        } else if (appTheme.equals("3")) {
            color = R.color.LightGreen;
        } else if (appTheme.equals("4")) {
            color = R.color.DarkGreen;
        } else if (appTheme.equals("5")) {
            color = R.color.Red;
        } else if (appTheme.equals("6")) {
            color = R.color.Blue;
        } else if (appTheme.equals("7")) {
            color = R.color.Purple;
        } else if (appTheme.equals("8")) {
            color = R.color.Brown;
        } else if (appTheme.equals("9")) {
            color = R.color.LightBlue;
        } else if (appTheme.equals("10")) {
            color = R.color.Magenta;
        } else if (appTheme.equals("11")) {
            color = R.color.RedOrange;
        } else if (appTheme.equals("12")) {
            color = R.color.Grey;
        } else if (appTheme.equals("13")) {
            color = R.color.Silver;
        } else if (appTheme.equals("14")) {
            color = R.color.LightRed;
        }
        return color;
    }
}
