/*
 * Robolectric tests drive the app's home, category, sub-category and video player screens against
 * a local ContentServer that serve() starts before each test and stop() ends after it. Each test
 * builds an activity and lets waitFor idle the main looper until the screen's list or recycler has
 * an adapter. It then reads row texts or titles with the Screens helpers, and follows each tap
 * with opened(), which builds whatever activity the tap started. The error paths stop the server
 * or cut reported connectivity before building a screen, then check which message and buttons
 * appear. The server field and ORMLite's static helper are the state a test shares with its
 * teardown.
 */
package com.quavoto.floordesign;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.quavoto.floordesign.Activity.Main2Activity;
import com.quavoto.floordesign.Activity.OfflineActivity;
import com.quavoto.floordesign.Activity.PlayerActivity;
import com.quavoto.floordesign.Activity.VadioListAcitvity;
import com.quavoto.floordesign.Fragment.VideoFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.quavoto.floordesign.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online screens, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

    /**
     * Set per test by serve(). homeWithNoAnswerOffersRetryAndOffline puts a second server here, so
     * stop() ends whichever one the test left in the field.
     */
    HttpServer server;

    @Before
    public void serve() throws Exception {
        // A new server per test means a test that stops it still leaves the next test a fresh one
        // on the same port.
        server = startServer();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // OpenHelperManager keeps its helper in a static field, which outlives each test's
        // application; clearing it lets the next test's screens get a helper of their own.
        OpenHelperManager.setHelper(null);
    }

    static Main2Activity home() throws InterruptedException {
        // setup() takes the activity through create, start and resume, but the list is filled
        // afterwards, so it is only ready once waitFor sees its adapter.
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ListView list = home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        return home;
    }

    static RecyclerView videos(Activity screen) throws InterruptedException {
        RecyclerView recycler = screen.findViewById(R.id.recyclerView);
        // The wait also needs a laid-out child because titles() reads children, not adapter items;
        // a category with no videos times out here after 20 s rather than giving an empty list.
        waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() > 0);
        return recycler;
    }

    @Test
    public void homeListsTheServersCategories() throws Exception {
        Main2Activity home = home();
        System.out.println("Home lists: " + rows(home.findViewById(R.id.list)));
        assertEquals(Arrays.asList("Eastern Country House Tour", "Home Construction", "Tiles", "Wooden Floors"),
                rows(home.findViewById(R.id.list)));
    }

    @Test
    public void homeWithNoAnswerOffersRetryAndOffline() throws Exception {
        // Stopped before the screen is built, so its first request gets no answer and the error
        // views must come up without any tap.
        server.stop(0);
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TextView nointernet = home.findViewById(R.id.nointernet);
        View retry = home.findViewById(R.id.retry);
        View offline = home.findViewById(R.id.offline);
        waitFor(() -> nointernet.getVisibility() == View.VISIBLE);
        // The expected text keeps its trailing space exactly.
        assertEquals("Too Slow Internet Connectivity ", nointernet.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, offline.getVisibility());

        // With connectivity reported as down, a retry hides the message at once; 200 ms of
        // main-looper time must then bring it back, with the offline button still shown.
        network(false);
        retry.performClick();
        assertEquals(View.GONE, nointernet.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, nointernet.getVisibility());
        assertEquals(View.VISIBLE, offline.getVisibility());

        network(true);
        // A new server on the same port, with the network back, lets the same retry button load
        // the four categories; stop() will end this server, not the stopped one it replaces.
        server = startServer();
        retry.performClick();
        ListView list = home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());

        // The offline button must both open OfflineActivity and finish home.
        offline.performClick();
        assertTrue(opened(home) instanceof OfflineActivity);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aCategoryListsItsAvailableVideos() throws Exception {
        Main2Activity home = home();
        // tap() finds Tiles by its row text, clicks it and builds the activity the click started,
        // so screen is the category screen, not home.
        Activity screen = tap(home, home.findViewById(R.id.list), "Tiles");
        assertEquals("Tiles", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Arrays.asList("Porcelain Tile Floor, Start to Finish", "Herringbone Tile Pattern Ideas"),
                titles(videos(screen)));
    }

    @Test
    public void aCategoryWithNoAnswerOffersRetryAndOffline() throws Exception {
        server.stop(0);
        // Built straight from category() rather than through home, so only the category screen's
        // own request meets the stopped server.
        Activity screen = category("Tiles").setup().get();
        TextView nointernet = screen.findViewById(R.id.nointernet);
        waitFor(() -> nointernet.getVisibility() == View.VISIBLE);
        assertEquals("Too Slow Internet Connectivity ", nointernet.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.retry).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.offline).getVisibility());
    }

    @Test
    public void homeConstructionListsSubCategoriesThatOpenTheirVideos() throws Exception {
        Main2Activity home = home();
        Activity subCategories = tap(home, home.findViewById(R.id.list), "Home Construction");
        ListView list = subCategories.findViewById(R.id.list);
        // The sub-category list is filled after the screen opens, so it is awaited like home's
        // list.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Foundation", "Roofing"), rows(list));

        // tap() needs each row of this list to carry an android.R.id.text1 TextView, since rows()
        // reads that, just as on home's list.
        Activity screen = tap(subCategories, list, "Roofing");
        assertEquals("Roofing", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Arrays.asList("Framing a Gable Roof", "Laying Clay Roof Tiles"), titles(videos(screen)));
    }

    @Test
    public void anEmptySubCategoryListSaysWhy() throws Exception {
        // Three fresh screens of one category, one per cause: with the server up the empty list
        // shows the maintenance image, with it stopped the slow-connectivity text, with
        // connectivity also cut the no-connectivity text.
        Activity screen = emptySubCategories();
        ImageView maintenance = screen.findViewById(R.id.imagenoreponse);
        waitFor(() -> maintenance.getVisibility() == View.VISIBLE);
        // getCreatedFromResId tells which drawable resource the image was set from, so the check
        // does not depend on the image's pixels.
        assertEquals(R.drawable.maintenance, shadowOf(maintenance.getDrawable()).getCreatedFromResId());

        server.stop(0);
        TextView nointernet = emptySubCategories().findViewById(R.id.nointernet);
        waitFor(() -> nointernet.getVisibility() == View.VISIBLE);
        assertEquals("Too Slow Internet Connectivity ", nointernet.getText().toString());

        // The server is still down here; only the connectivity report differs from the case above,
        // and that alone must change the text.
        network(false);
        TextView offline = emptySubCategories().findViewById(R.id.nointernet);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals("No Internet Connectivity", offline.getText().toString());
    }

    static Activity emptySubCategories() {
        // A fresh screen on each call, so each case sends its own request under the conditions set
        // just before it.
        return category("Eastern Country House Tour").setup().get();
    }

    /** The screen that a tap on the home's category of that name opens. */
    static ActivityController<VadioListAcitvity> category(String name) {
        // The urlParameter joins the fixed prefix and the name as they are, spaces included: Tiles
        // gives NewInterior/youtubepart/floor Design/Tiles.
        return Robolectric.buildActivity(VadioListAcitvity.class, new Intent().putExtra("title", name)
                .putExtra("urlParameter", "NewInterior/youtubepart/floor Design/" + name));
    }

    /** Destroys the view of the screen's fragment and makes a new one on the same fragment, as the back stack does. */
    static Fragment recreateView(AppCompatActivity screen) {
        FragmentManager fragments = screen.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.your_placeholder);
        // Each commitNow runs its transaction at once, so on return the old view is destroyed and
        // a new one created on the same fragment instance; the screen must hold a fragment in
        // R.id.your_placeholder.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        return fragment;
    }

    @Test
    public void aRecreatedViewShowsItsListOnce() throws Exception {
        Main2Activity home = home();
        VideoFragment categories = (VideoFragment) recreateView(home);
        ListView list = home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Four rows, not eight, after the recreation shows the list was not filled twice.
        assertEquals(4, rows(list).size());
        categories.setUserVisibleHint(true); // as a pager does once its page is shown
        // The second recreation comes after the visibility hint, and its rows are read with no
        // waitFor, so they must be in place as soon as the view is back.
        recreateView(home);
        assertEquals(4, rows(home.findViewById(R.id.list)).size());

        VadioListAcitvity construction = category("Home Construction").setup().get();
        // The first load is awaited before recreating, so the check below is on a list rebuilt
        // after its data had arrived.
        waitFor(() -> ((ListView) construction.findViewById(R.id.list)).getAdapter() != null);
        recreateView(construction);
        // Looked up again because the ListView found before recreateView belonged to the destroyed
        // view.
        ListView subCategories = construction.findViewById(R.id.list);
        waitFor(() -> subCategories.getAdapter() != null);
        assertEquals(Arrays.asList("Foundation", "Roofing"), rows(subCategories));

        VadioListAcitvity tiles = category("Tiles").setup().get();
        // This call makes sure the first load finished; the second videos() waits for the rebuilt
        // recycler.
        videos(tiles);
        recreateView(tiles);
        assertEquals(2, titles(videos(tiles)).size());
    }

    @Test
    public void aScreenLeftWhileItLoadsLoadsWhenShownAgain() throws Exception {
        List<Runnable> waiting = new ArrayList<>();
        // Robolectric's paused AsyncTask shadow hands each background task to this list instead of
        // running it, so all three screens pass through pause, stop, start and resume while their
        // loads are held.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().pause().stop().start().resume().get();
        Activity construction = category("Home Construction").setup().pause().stop().start().resume().get();
        Activity tiles = category("Tiles").setup().pause().stop().start().resume().get();
        // Null restores the default executor, so tasks started from here on run as usual.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The held tasks now run on the thread pool after every screen has resumed; the waitFor
        // calls below idle the main looper so their results reach the views.
        waiting.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);

        ListView list = home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, rows(list).size());
        ListView subCategories = construction.findViewById(R.id.list);
        waitFor(() -> subCategories.getAdapter() != null);
        assertEquals(Arrays.asList("Foundation", "Roofing"), rows(subCategories));
        assertEquals(2, titles(videos(tiles)).size());
    }

    @Test
    public void aTappedVideoShowsItsDetailsAndPlays() throws Exception {
        Main2Activity home = home();
        Activity screen = tap(home, home.findViewById(R.id.list), "Tiles");
        // Position 1 is the second laid-out row, Herringbone Tile Pattern Ideas in the order
        // asserted earlier, tapped with touch events so the row's own click handling runs.
        tap(videos(screen), 1);
        PlayerActivity player = (PlayerActivity) opened(screen);
        // opened() already ran setup, but tasks the player queued on the main looper must run
        // before its texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Herringbone Tile Pattern Ideas", player.titleVideo.getText().toString());
        assertEquals("Six herringbone layouts for kitchens and halls, and how to set out the first row.",
                player.descriptionVideo.getText().toString());
        assertEquals("Tile Works", player.channelName.getText().toString());

        LinearLayout banner = player.findViewById(R.id.banner_container);
        // Exactly two ad views: the com.facebook.ads one first, then the
        // com.google.android.gms.ads one.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(banner.getChildAt(1) instanceof com.google.android.gms.ads.AdView);

        player.playButton.performClick();
        // Only the started intent is checked; the player activity it names is never built.
        Intent play = shadowOf(player).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("tile2", play.getStringExtra("videoId"));
        assertEquals(BuildConfig.api_key, play.getStringExtra("apiKey"));
    }
}
