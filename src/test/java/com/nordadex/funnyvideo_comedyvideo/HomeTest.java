/*
 * Checks MainActivity against the test API. On start it checks the title, the drawer menu and the
 * four pages, and that the home feed's rows come in server order. It checks the "No Data Found"
 * toast for an empty result and for a server error, and that no player opens when the activity is
 * closed during a row's delayed start. Each test starts from AppTest's boot, which resets the
 * chosen category to all and calls failWith(0).
 */
package com.nordadex.funnyvideo_comedyvideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordadex.funnyvideo_comedyvideo.activity.MainActivity;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

import apistub.Device;

public class HomeTest extends AppTest {

    @Test
    public void startShowsTitleDrawerPagesAndTheServersHomeFeed() {
        // setup runs create, start and resume, so the layout exists and the first API calls have
        // been made before the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView title = activity.findViewById(R.id.txt_title);
        assertEquals("HOME", title.getText().toString());
        // Only checks that some non-default typeface was set, not which one.
        assertTrue(title.getTypeface() != null && title.getTypeface() != Typeface.DEFAULT);

        ViewGroup menu = (ViewGroup) ((DuoDrawerLayout) activity.findViewById(R.id.drawer)).getMenuView();
        // The menu must have six children, and the first child of the sixth must be an image with
        // a drawable.
        assertEquals(6, menu.getChildCount());
        assertEquals("Exit", ((TextView) withText(menu, "Exit")).getText().toString());
        assertNotNull(((ImageView) ((ViewGroup) menu.getChildAt(5)).getChildAt(0)).getDrawable());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        // titles lays out every row, so the whole feed is compared in order, not just the part
        // that fits on screen.
        assertEquals(Arrays.asList("Office chair prank", "Fake spider surprise", "Whoopee cushion classic",
                        "Cat meets cucumber", "Dog sings along", "Parrot says hello", "Baby laughs at paper",
                        "Kid meets a cat", "Birthday cake dive", "Skateboard slip", "Pool jump gone wrong",
                        "Ladder balance act"),
                titles(activity.findViewById(R.id.recyclerview_home_video)));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container3)).getChildCount());
    }

    @Test
    public void anEmptyListGivesTheNoDataToast() {
        // Set before the activity is built, so the first home request asks for this category.
        constant.selctedCategory = "99";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast comes from the API callback, so the test waits for it instead of asserting at
        // once.
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        RecyclerView home = activity.findViewById(R.id.recyclerview_home_video);
        // When there is no data the list gets no adapter at all, not an empty one.
        assertNull(home.getAdapter());
    }

    @Test
    public void aServerErrorGivesTheNoDataToastOnHomeCategoryAndTrending() {
        // With every request failing with 500, the first start gives two toasts. Building again
        // with a category brings the total to four, because the toast count is cumulative across
        // both activities.
        server.failWith(500);
        Robolectric.buildActivity(MainActivity.class).setup();
        // settle waits for all pending calls and runs their callbacks, so the toast count is final
        // before it is read.
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        constant.selctedCategory = "2";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerview_home_video)).getAdapter());
    }

    @Test
    public void leavingDuringTheAdDelayOfAnyListOpensNoPlayer() {
        // One liked row and one downloaded row are stored first, so the favourite and download
        // lists each have a row to tap.
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.InserLikedVideo("102", server.baseUrl() + "media/video102.mp4", server.baseUrl() + "media/thumb2.png", "Fake spider surprise", "910", "40");
        databaseHelper.InsertDownloadVideo("203", server.baseUrl() + "media/video203.mp4", server.baseUrl() + "media/thumb6.png", "Parrot says hello", "260", "9");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Clears any starts made during setup, so that only a start caused by the taps could be
        // seen.
        shadowOf(activity).clearNextStartedActivities();
        for (int list : new int[] {R.id.recyclerview_home_video, R.id.recyclerview_trending, R.id.recyclerview_favourite_list}) {
            RecyclerView rows = activity.findViewById(list);
            titles(rows);
            // Each tap begins that list's delayed start of the player.
            rows.getChildAt(0).performClick();
        }
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView downloads = activity.findViewById(R.id.recyclerview_download_list);
        titles(downloads);
        downloads.getChildAt(0).performClick();

        // Destroying the activity must cancel every pending start. 1600 ms of main-looper time is
        // the same wait after which LikeTest does see the player open.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
