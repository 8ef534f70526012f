package com.quavoto.floordesign.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import com.quavoto.floordesign.Fragment.VideoFragment;
import com.quavoto.floordesign.R;

/**
 * The launcher and online home: a toolbar over VideoFragment, which lists the server's categories.
 */
public class Main2Activity extends AppCompatActivity {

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
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Floor Design");
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getThemeAccentColor(this));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.your_placeholder, VideoFragment.newInstance("video")).commit();
    }

    /**
     * The drawable, wrapped so that it can be tinted, in the given colour.
     */
    public static Drawable setTint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * The colorAccent of the context's theme, as a colour value.
     */
    public static int getThemeAccentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }
}
