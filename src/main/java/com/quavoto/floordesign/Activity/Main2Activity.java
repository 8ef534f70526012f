package com.quavoto.floordesign.Activity;

import android.app.Activity;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Floor Design");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getThemeAccentColor(this));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.your_placeholder, VideoFragment.newInstance("video")).commit();
    }

    /**
     * Sets, before super.onCreate, the style that the index stored as "CheckDateFormat" in the
     * "CurrDateFormat" preferences picks, as every activity does: "0" Black to "14" LightRed, "12" Grey
     * when none is stored. Any other value keeps the manifest theme.
     */
    static void setAppTheme(Activity activity) {
        String appTheme = activity.getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        int[] styles = {R.style.Black, R.style.Orange, R.style.Golden, R.style.LightGreen, R.style.DarkGreen,
                R.style.Red, R.style.Blue, R.style.Purple, R.style.Brown, R.style.LightBlue, R.style.Magenta,
                R.style.RedOrange, R.style.Grey, R.style.Silver, R.style.LightRed};
        for (int i = 0; i < styles.length; i++) {
            if (appTheme.equals(String.valueOf(i))) {
                activity.setTheme(styles[i]);
            }
        }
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
