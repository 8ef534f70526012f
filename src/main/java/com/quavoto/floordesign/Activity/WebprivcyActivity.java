/*
 * Shows either a privacy-policy screen or a help screen, chosen by the "tital" intent extra.
 * onCreate applies the theme index stored in shared preferences and tints the status bar. It then
 * inflates the matching layout, sets up its toolbar with an up arrow, and styles a contact button
 * whose click opens an email chooser. getcolor maps the same stored index to a colour resource
 * that tints that button on devices below API 22. Up navigation behaves like Back.
 */
package com.quavoto.floordesign.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quavoto.floordesign.R;

public class WebprivcyActivity extends AppCompatActivity {

    public String appTheme;
    /**
     * Name of the shared preferences file holding the theme index under the key "CheckDateFormat";
     * getcolor reads the same file by its literal name.
     */
    public String themePreferences="CurrDateFormat";
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView, so the layout inflated below uses its
        // attributes. Values outside "0" to "14" apply no style, and with nothing stored the
        // default "12" gives Grey.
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
        Intent intent=getIntent();
        // The extra key is spelled "tital", and callers must use exactly that spelling. The value
        // must be non-null, because title.equals is called on it below.
        String title=intent.getStringExtra("tital");
        setTitle(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Main2Activity.getThemeAccentColor(this));
        }
        // Only "privacy policy" and "Help" inflate a layout, and the match is case-sensitive. Any
        // other title, for example "Privacy Policy", leaves the activity with no content view.
        // Both branches run the same toolbar and button setup, so layout_privacy_policy and
        // layout_help must each contain a toolbar and a contact button.
        if(title.equals("privacy policy")) {
            setContentView(R.layout.layout_privacy_policy);
            // findViewById only finds these views after setContentView has inflated the layout.
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            Button button = findViewById(R.id.contact);
            toolbar.setTitle(title);
            // Below API 22 the rounded drawable is tinted in code with the theme colour. getcolor
            // returns a resource ID, so ContextCompat.getColor first turns it into an ARGB value.
            // From API 22 the roundconner1 resource is applied unchanged.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                drawable = Main2Activity.setTint(drawable, ContextCompat.getColor(this, getcolor()));
                Log.d("yachex","");
                button.setBackground(drawable);
                button.setTextColor(getResources().getColor(R.color.white));
            } else {
                button.setTextColor(getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.roundconner1);
            }
            // ACTION_SENDTO with a mailto URI limits the matching apps to those handling mailto
            // links. createChooser asks the user to pick one on each click.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto: feedback@mail.example"));
                    startActivity(Intent.createChooser(emailIntent, "Send feedback"));
                }
            });
        }
        else if(title.equals("Help")){
            Log.d("check1254","help");
            // This branch mirrors the privacy branch step for step, so a change to one usually
            // needs the same change here.
            setContentView(R.layout.layout_help);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            Button button = findViewById(R.id.contact);
            toolbar.setTitle(title);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                drawable = Main2Activity.setTint(drawable, ContextCompat.getColor(this, getcolor()));
                Log.d("yachex","");
                button.setBackground(drawable);
                button.setTextColor(getResources().getColor(R.color.white));
            } else {
                button.setTextColor(getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.roundconner1);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto: feedback@mail.example"));
                    startActivity(Intent.createChooser(emailIntent, "Send feedback"));
                }
            });
        }


    }
    /**
     * Returns a colour resource ID, not a colour value, so callers must resolve it with
     * ContextCompat.getColor. With no stored preference the default "12" gives Grey, as the theme.
     */
    int getcolor(){

        // The preference is read afresh on each call, so a theme saved elsewhere is picked up the
        // next time a button is styled.
        String appTheme = getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        // Grey is also the result for stored values outside "0" to "14", where onCreate applies no
        // style at all. For example, "15" gives Grey here but leaves the activity's declared
        // theme.
        int color=R.color.Grey;
        if (appTheme.equals("0")) {
            color=R.color.Black;
        } else if (appTheme.equals("1")) {
            color=R.color.Orange;
        } else if (appTheme.equals("2")) {
            color=R.color.Golden;
        } else if (appTheme.equals("3")) {
            color=R.color.LightGreen;
        } else if (appTheme.equals("4")) {
            color=R.color.DarkGreen;
        } else if (appTheme.equals("5")) {
            color=R.color.Red;
        } else if (appTheme.equals("6")) {
            color=R.color.Blue;
        } else if (appTheme.equals("7")) {
            color=R.color.Purple;
        } else if (appTheme.equals("8")) {
            color=R.color.Brown;
        } else if (appTheme.equals("9")) {
            color=R.color.LightBlue;
        } else if (appTheme.equals("10")) {
            color=R.color.Magenta;
        } else if (appTheme.equals("11")) {
            color=R.color.RedOrange;
        } else if (appTheme.equals("12")) {
            color=R.color.Grey;
        } else if (appTheme.equals("13")) {
            color=R.color.Silver;
        } else if (appTheme.equals("14")) {
            color=R.color.LightRed;
        }
        return color;
    }

    /**
     * Returning true marks the up event as handled once onBackPressed has closed this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85","yes");
        onBackPressed();
        return true;
    }


}
