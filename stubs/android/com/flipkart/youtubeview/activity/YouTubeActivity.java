// Stand-in for the YouTube player activity (outside code that isn't served): it plays nothing and shows which
// video it was asked to play, the "videoId" extra.
package com.flipkart.youtubeview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class YouTubeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Video " + getIntent().getStringExtra("videoId"));
        setContentView(text);
    }
}
