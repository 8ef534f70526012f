/*
 * Helpers let the tests act as a user would: they start the content server, switch the
 * connectivity Robolectric's ConnectivityManager shadow reports, and idle the main looper until a
 * condition holds. They also read row texts from list adapters and recycler children, and tap
 * rows, then build the activity the tap started.
 */
package com.quavoto.floordesign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user does: start the stand-in server, tap rows, open what the app starts. */
class Screens {

    /**
     * Saved by the first network() call, whatever its argument, so network(true) can put back the
     * network that network(false) removed.
     */
    private static NetworkInfo network;

    static HttpServer startServer() throws Exception {
        // BuildConfig.baseUrl must name a port: getPort() gives -1 otherwise and the socket
        // address is refused. The data path is relative to the working directory.
        return ContentServer.start(Paths.get("stubs/data"), new URL(BuildConfig.baseUrl).getPort(), BuildConfig.pass);
    }

    static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(up ? network : null);
    }

    /** Runs the main looper until the condition holds, as the app's background tasks finish. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each idle, every 10 ms, so one already true returns
        // without running the looper; after 20 s the assertion fails with timed out.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    static List<String> rows(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView builds a new row for each adapter item, so off-screen items count too; each
            // row must have an android.R.id.text1 TextView.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    static List<String> titles(RecyclerView recycler) {
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so rows off screen are left out.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Taps the row with that name, and opens the screen the tap starts. */
    static Activity tap(Activity activity, AdapterView<?> list, String name) {
        int position = rows(list).indexOf(name);
        // A missing name gives -1, which is clicked as is; the view passed is null and the id
        // equals the position.
        list.performItemClick(null, position, position);
        return opened(activity);
    }

    static void tap(RecyclerView recycler, int position) {
        View row = recycler.getChildAt(position);
        // The row's centre in the recycler's coordinates: a row at y 100 and 80 high gives y 140.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at one point, 50 ms apart, make a tap rather than a drag.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Activity opened(Activity activity) {
        // Consumes a started intent, so a second call does not see it again; when nothing was
        // started the intent is null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent itself, so its extras arrive, then taken through
            // setup.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }
}
