/*
 * Shows the details of one YouTube video taken from the static item field: thumbnail, title,
 * description and channel name. Its play button hands the video id and API key to YouTubeActivity.
 * The banner area first tries an Audience Network ad and falls back to an AdMob smart banner in
 * the same container only if that ad reports an error. The caller must assign item before starting
 * this activity, because onCreate reads it directly. The colour theme comes from the same
 * preference key as the app's other screens.
 */
package com.quavoto.floordesign.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.floordesign.BuildConfig;
import com.quavoto.floordesign.Model.ModelYoutubeItem;
import com.quavoto.floordesign.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PlayerActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button is routed to onBackPressed; other items fall through to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    LinearLayout adContainer;
    AdRequest adRequest;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Primary banner. mAdView is built alongside it but is added to adContainer only from the
     * onError callback.
     */
    private AdView FacebookadView;
    ImageLoader imageLoader = ImageLoader.getInstance();
    public Button playButton;
    public TextView titleVideo;
    public TextView descriptionVideo;
    public TextView channelName;
    public ImageView thumbImage;
    /**
     * Because it is static, it is shared by every instance and outlives the activity. The
     * launching code sets it, and it is read in onCreate and again on each play click.
     */
    public static ModelYoutubeItem item;
    /**
     * Thumbnails are cached in memory and on disk, and the view is cleared before each load. The
     * white colour resource is shown while loading, on failure and for an empty URI.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).resetViewBeforeLoading(true)
            .showImageForEmptyUri(R.color.white)
            .showImageOnFail(R.color.white)
            .showImageOnLoading(R.color.white).build();

    public String themePreferences = "CurrDateFormat";
    public String appTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An absent key gives "12" (Grey), and a value outside "0" to "14" keeps the default
        // theme.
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

        // The theme must be set before super.onCreate so the layout inflated below uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        adContainer = findViewById(R.id.banner_container);
        mAdView = new com.google.android.gms.ads.AdView(PlayerActivity.this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(BuildConfig.plyer_Activity_banner_ad_unit_id);
        // The Audience Network banner is placed in the container before it loads, so it holds the
        // banner space if the load succeeds.
        FacebookadView = new AdView(this, BuildConfig.facebook_banner_plyer, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(FacebookadView);
        // Set the AdListener.
        FacebookadView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adContainer.addView(mAdView);
                adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Initiate a request to load an ad.
        FacebookadView.loadAd();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Video");
        // setStatusBarColor exists only from API 21, and the window needs the system-bar flag to
        // draw that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Main2Activity.getThemeAccentColor(this));
        }

        thumbImage = findViewById(R.id.thumbImage);
        playButton = findViewById(R.id.playButton);
        titleVideo = findViewById(R.id.titleVideo);
        descriptionVideo = findViewById(R.id.descriptionVideo);
        channelName = findViewById(R.id.channelName);
        // A null anywhere along item, snippet, thumbnails or max-res thumbnail is caught here, and
        // no load starts. The lines after this block read item's snippet again outside the guard.
        try {
            imageLoader.displayImage(item.getSnippet().getThumbnails().getMaxresThumb().getUrl(),
                    thumbImage, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                        }
                    });


        }catch (NullPointerException e){
        }
        titleVideo.setText(item.getSnippet().getVideoTitle());
        descriptionVideo.setText(item.getSnippet().getVideoDescription());
        channelName.setText(item.getSnippet().getChannelTitle());

        playButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent intent = new Intent(PlayerActivity.this, YouTubeActivity.class);
                // Concatenating with "" turns the build-config key into a String extra.
                intent.putExtra("apiKey", "" + BuildConfig.api_key);
                // The id is read at click time from the static item, so it reflects whatever item
                // holds when the button is pressed.
                intent.putExtra("videoId", item.getVideoId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }
}
