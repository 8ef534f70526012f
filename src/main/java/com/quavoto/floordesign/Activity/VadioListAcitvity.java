/*
 * Hosts one list fragment under a themed toolbar. onCreate applies the theme index saved in shared
 * preferences, sets up the toolbar as the action bar with an up arrow, and tints the status bar.
 * It then picks a fragment from the "title" intent extra and passes it "urlParameter" and the
 * title. Up navigation runs the normal back behaviour, so the screen closes as if Back were
 * pressed.
 */
package com.quavoto.floordesign.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.quavoto.floordesign.Fragment.FourFragment;
import com.quavoto.floordesign.Fragment.VideoListFragment;
import com.quavoto.floordesign.R;

public class VadioListAcitvity extends AppCompatActivity {

    public String appTheme;
    /**
     * Name of the shared preferences file that stores the theme index under the key
     * "CheckDateFormat".
     */
    public String themePreferences="CurrDateFormat";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView so the inflated views pick
        // up its attributes. With nothing stored, the default "12" selects Grey. Any value outside
        // "0" to "14" calls no setTheme, leaving the theme declared for the activity.
        appTheme = getApplication().getSharedPreferences(themePreferences, Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        if(appTheme.equals("0")){
            setTheme(R.style.Black);
        }else if(appTheme.equals("1")){
            setTheme(R.style.Orange);
        }else if(appTheme.equals("2")){
            setTheme(R.style.Golden);
        }else if(appTheme.equals("3")){
            setTheme(R.style.LightGreen);
        }else if(appTheme.equals("4")){
            setTheme(R.style.DarkGreen);
        }
        else if(appTheme.equals("5")) {
            setTheme(R.style.Red);
        }
        else if(appTheme.equals("6")) {
            setTheme(R.style.Blue);
        }
        else if(appTheme.equals("7")){
            setTheme(R.style.Purple);
        }
        else if(appTheme.equals("8")) {
            setTheme(R.style.Brown);
        }
        else if(appTheme.equals("9")){
            setTheme(R.style.LightBlue);
        }
        else if(appTheme.equals("10")) {
            setTheme(R.style.Magenta);
        }
        else if(appTheme.equals("11")) {
            setTheme(R.style.RedOrange);
        } else if (appTheme.equals("12")) {
            setTheme(R.style.Grey);
        }
        else if(appTheme.equals("13")) {
            setTheme(R.style.Silver);
        }else if(appTheme.equals("14")) {
            setTheme(R.style.LightRed);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only once setSupportActionBar has run above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Main2Activity.getThemeAccentColor(this));
        }
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String urlParameter = intent.getStringExtra("urlParameter");
        toolbar.setTitle(title);
        Log.d("check4512",title+"");

        // The "title" extra is a precondition, since title.equals is called on it directly. Both
        // named titles get a VideoListFragment with the same arguments; any other title, for
        // example "Kitchen", gets a FourFragment.
        if(title.equals("Eastern Country House Tour")){
            // replace removes whatever fragment already sits in the placeholder, so a recreated
            // activity ends up with only the newly built fragment.
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            // urlParameter+"" passes the text "null" when the "urlParameter" extra is absent.
            // The third argument is always empty.
            fragmentTransaction.replace(R.id.your_placeholder, VideoListFragment.newInstance(urlParameter+"",title+"",""));
            fragmentTransaction.commit();
        }
        else if(title.equals("Home Construction")){
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.your_placeholder, VideoListFragment.newInstance(urlParameter+"",title+"",""));
            fragmentTransaction.commit();
        }

        else {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.your_placeholder, FourFragment.newInstance(urlParameter+"",title));
            fragmentTransaction.commit();
        }

    }

    /**
     * Returning true tells AppCompat the up event was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85","yes");
        onBackPressed();
        return true;
    }
}
