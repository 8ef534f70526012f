/*
 * Shows one offline gallery screen. It applies the saved colour theme, colours the status bar, and
 * puts an OfflineFragment built from the "title" intent extra into the placeholder. The same
 * string becomes the toolbar title, so the caller's extra decides both what is loaded and what the
 * screen is called.
 */
package com.quavoto.floordesign.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.quavoto.floordesign.Fragment.OfflineFragment;
import com.quavoto.floordesign.R;

public class OfflineGridviewActivity extends AppCompatActivity {

    public String themePreferences = "CurrDateFormat";
    public String appTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same preference file and key as the other themed activities. An absent key
        // yields "12" (Grey), and a value outside "0" to "14" leaves the default theme.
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

        // The theme is applied before super.onCreate so the layout inflated just below uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setStatusBarColor exists only from API 21, and the window needs the system-bar flag to
        // draw that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Main2Activity.getThemeAccentColor(this));
        }

        // A missing extra gives null; the log line then prints "null" through string
        // concatenation.
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        Log.d("check4512", title + "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the middle argument carries data here; the first and third are passed as empty
        // strings.
        fragmentTransaction.replace(R.id.your_placeholder, OfflineFragment.newInstance("", title, ""));
        fragmentTransaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }
}
