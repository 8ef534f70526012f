/*
 * Drives the offline screens under Robolectric. Each test builds OfflineActivity and acts through
 * views, the drawer menu or back presses. It then checks toasts, started intents, finishing state,
 * toolbar titles and the paths shown in the grids. Grids and lists are read as the first child of
 * a container view, because the screens add them directly. The favourites test writes real ORMLite
 * rows, and the After hook drops the helper that OpenHelperManager holds so that no test reuses
 * it. Helpers such as network, opened, rows and tap come from the static import of Screens.
 */
package com.quavoto.floordesign;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quavoto.floordesign.Activity.Main2Activity;
import com.quavoto.floordesign.Activity.OfflineActivity;
import com.quavoto.floordesign.Activity.OfflineGridviewActivity;
import com.quavoto.floordesign.Activity.WebprivcyActivity;
import com.quavoto.floordesign.Activity.gridViewFavActivity;
import com.quavoto.floordesign.Check.CheckArraylist;
import com.quavoto.floordesign.Model.ModelFileRead;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.quavoto.floordesign.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline screens, help, privacy policy, themes and shared state. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

    @After
    public void closeDatabase() {
        // JUnit runs this after every test, failed ones included.
        OpenHelperManager.setHelper(null);
    }

    static OfflineActivity offline() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and fragments exist before the test acts.
        return Robolectric.buildActivity(OfflineActivity.class).setup().get();
    }

    static GridView grid(Activity screen) {
        // The placeholder's first child is the grid, added without a fragment in the way
        // gridViewFavActivity adds it.
        return (GridView) ((ViewGroup) screen.findViewById(R.id.your_placeholder)).getChildAt(0);
    }

    static List<String> paths(GridView grid) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Reads the adapter's items, so the check covers what the grid would draw, in order.
            paths.add(((ModelFileRead) grid.getAdapter().getItem(i)).getPath());
        }
        return paths;
    }

    static Activity drawerItem(OfflineActivity offline, int item) {
        ((NavigationView) offline.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return opened(offline);
    }

    @Test
    public void onlineOpensTheHomeOnlyWithANetwork() {
        OfflineActivity offline = offline();
        // With no network a tap only shows the toast; nothing starts and the screen stays.
        network(false);
        offline.findViewById(R.id.online).performClick();
        assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertFalse(offline.isFinishing());

        // With a network the same button starts Main2Activity and finishes the offline screen.
        network(true);
        offline.findViewById(R.id.online).performClick();
        assertEquals(Main2Activity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void backClosesTheDrawerElseNeedsTwoPressesWithinTwoSeconds() {
        OfflineActivity offline = offline();
        DrawerLayout drawer = offline.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // An open drawer takes this press and closes, so no exit toast appears.
        offline.onBackPressed();
        assertNull(ShadowToast.getLatestToast());
        drawer.closeDrawer(Gravity.START, false);

        // With the drawer closed, the first press only arms the exit and shows the toast.
        offline.onBackPressed();
        assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
        // Two seconds pass, so the armed state lapses and the next press starts the pair over
        // instead of exiting.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        offline.onBackPressed();
        assertFalse(offline.isFinishing());
        // Right after the previous press, this second press of the pair finishes the screen.
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void offlineIdeasListTheShippedCategoriesAndTheirPictures() {
        OfflineActivity offline = offline();
        ListView list = (ListView) ((ViewGroup) offline.findViewById(R.id.container)).getChildAt(0);
        // The expected names are the sub-folders of the shipped asset folder.
        assertEquals(Arrays.asList("Kitchen", "Living Room"), rows(list));

        // Tapping a row opens the grid screen with the row's name as its title.
        Activity screen = tap(offline, list, "Living Room");
        assertTrue(screen instanceof OfflineGridviewActivity);
        assertEquals("Living Room", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        List<String> pictures = Arrays.asList("Ideas/Living Room/living1.png", "Ideas/Living Room/living2.png",
                "Ideas/Living Room/living3.png");
        assertEquals(pictures, paths(grid(screen)));
        // The list shared through CheckArraylist must match the grid, since the grid's tap handler
        // reads it.
        assertEquals(pictures, paths(CheckArraylist.getFileReads()));
    }

    /**
     * Overload for a plain list, used to check the list shared through CheckArraylist.
     */
    static List<String> paths(List<ModelFileRead> fileReads) {
        List<String> paths = new ArrayList<>();
        for (ModelFileRead fileRead : fileReads) {
            paths.add(fileRead.getPath());
        }
        return paths;
    }

    @Test
    public void picturesTappedInTheGridAreKeptOnceAsFavourites() {
        OfflineActivity offline = offline();
        // The grid screen is built directly with a "Kitchen" title extra, skipping the category
        // list.
        GridView grid = grid(Robolectric.buildActivity(OfflineGridviewActivity.class,
                new Intent().putExtra("title", "Kitchen")).setup().get());
        // performItemClick runs the item listener even with a null view; position 1 here is
        // kitchen2.png.
        grid.performItemClick(null, 1, 1);
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
        // Position 0 adds kitchen1.png; re-tapping position 1 then finds its row and gets the
        // duplicate toast.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        assertEquals("Already in Favourite", ShadowToast.getTextOfLatestToast());

        Activity favourites = drawerItem(offline, R.id.Favourite);
        assertTrue(favourites instanceof gridViewFavActivity);
        // Favourites come back in the order they were kept, kitchen2 before kitchen1, and the
        // repeated tap added no third row.
        assertEquals(Arrays.asList("Ideas/Kitchen/kitchen2.png", "Ideas/Kitchen/kitchen1.png"), paths(grid(favourites)));
    }

    @Test
    public void helpAndPrivacyPolicyShowTheirPagesAndContact() {
        OfflineActivity offline = offline();
        Activity help = drawerItem(offline, R.id.settings);
        assertTrue(help instanceof WebprivcyActivity);
        assertEquals("Help", ((Toolbar) help.findViewById(R.id.toolbar)).getTitle());

        Activity policy = drawerItem(offline, R.id.plocy);
        assertEquals("privacy policy", ((Toolbar) policy.findViewById(R.id.toolbar)).getTitle());
        // The contact button has to start a chooser wrapping an ACTION_SENDTO mail intent.
        policy.findViewById(R.id.contact).performClick();
        Intent chooser = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto: feedback@mail.example", email.getDataString());
    }

    @Test
    public void theStoredThemeIndexPicksTheStatusBarColour() {
        // Both the online and the offline home read the same preference, so each is checked in
        // turn.
        for (Class<? extends Activity> screen : Arrays.asList(Main2Activity.class, OfflineActivity.class)) {
            // Clearing the preferences leaves no stored index, so the default "12" picks the Grey
            // style.
            RuntimeEnvironment.getApplication().getSharedPreferences("CurrDateFormat", 0).edit().clear().commit();
            assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.Grey),
                    Robolectric.buildActivity(screen).setup().get().getWindow().getStatusBarColor());
            RuntimeEnvironment.getApplication().getSharedPreferences("CurrDateFormat", 0).edit()
                    .putString("CheckDateFormat", "5").commit();
            assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.Red),
                    Robolectric.buildActivity(screen).setup().get().getWindow().getStatusBarColor());
        }
    }

    @Test
    public void theAdCounterCountsUp() {
        // The starting value is not known, so the check is relative to the value read first.
        int shown = CheckArraylist.getAdshow();
        CheckArraylist.setAdshow();
        CheckArraylist.setAdshow();
        assertEquals(shown + 2, CheckArraylist.getAdshow());
    }
}
