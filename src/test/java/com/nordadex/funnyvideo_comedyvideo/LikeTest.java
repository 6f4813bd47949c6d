/*
 * Checks how rows stored through DatabaseHelper show up across MainActivity's pages. Liking a home
 * row fills its heart and lists the video on the favourite page, and unliking there empties that
 * page. A stored download appears on the download page, and tapping it opens ViewActivity with its
 * url. The search results show the stored like. Hearts are compared by the resource id their
 * drawable was created from.
 */
package com.nordadex.funnyvideo_comedyvideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordadex.funnyvideo_comedyvideo.activity.MainActivity;
import com.nordadex.funnyvideo_comedyvideo.activity.ViewActivity;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

public class LikeTest extends AppTest {

    /**
     * Reads the resource the row's heart was set from through Robolectric's drawable shadow, so
     * R.drawable.like and R.drawable.ic_icon_like can be told apart.
     */
    private static int heart(RecyclerView list, int row) {
        ImageView heart = list.getChildAt(row).findViewById(R.id.img_like);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aLikedHomeRowIsOnTheFavouritePageAndUnlikingThereRemovesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        RecyclerView home = activity.findViewById(R.id.recyclerview_home_video);
        titles(home);
        // Row 1 is the second home video; the database check after the tap expects its id to be
        // 102.
        assertEquals(R.drawable.like, heart(home, 1));
        home.getChildAt(1).findViewById(R.id.lout_like).performClick();
        assertTrue(databaseHelper.CheckLikedVideo("102"));
        // The filled heart is checked after a fresh layout as well as in the database.
        titles(home);
        assertEquals(R.drawable.ic_icon_like, heart(home, 1));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView favourite = activity.findViewById(R.id.recyclerview_favourite_list);
        assertEquals(Collections.singletonList("Fake spider surprise"), titles(favourite));
        assertEquals(R.drawable.ic_icon_like, heart(favourite, 0));

        // Unliking on the favourite page removes the row at once, leaving the list empty.
        favourite.getChildAt(0).findViewById(R.id.lout_like).performClick();
        assertFalse(databaseHelper.CheckLikedVideo("102"));
        assertEquals(Collections.emptyList(), titles(favourite));
    }

    @Test
    public void aDownloadedVideoIsOnTheDownloadPageAndATapPlaysIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // Robolectric gives each test a fresh application, so the download table starts empty.
        assertFalse(databaseHelper.Checkdownload("203"));
        databaseHelper.InsertDownloadVideo("203", server.baseUrl() + "media/video203.mp4", server.baseUrl() + "media/thumb6.png", "Parrot says hello", "260", "9");
        assertTrue(databaseHelper.Checkdownload("203"));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView downloads = activity.findViewById(R.id.recyclerview_download_list);
        assertEquals(Collections.singletonList("Parrot says hello"), titles(downloads));
        downloads.getChildAt(0).performClick();
        // The player start after the tap is delayed, so 1600 ms of main-looper time is run before
        // the started activity is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        // The stored video path is passed under the VideoURl extra.
        assertEquals(server.baseUrl() + "media/video203.mp4", intent.getStringExtra("VideoURl"));
    }

    @Test
    public void aLikeIsShownOnTheSearchList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stored before the search runs, so the result rows are bound with this like already in
        // place.
        new DatabaseHelper(activity).InserLikedVideo("401", "", "", "Skateboard slip", "670", "18");
        RecyclerView results = activity.findViewById(R.id.recyclerview_search);
        ((android.widget.EditText) activity.findViewById(R.id.etxt_search)).setText("fail");
        // Typing "fail" gives three results; the liked video's heart is expected filled on the
        // first and empty on the second.
        assertEquals(3, titles(results).size());
        assertEquals(R.drawable.ic_icon_like, heart(results, 0));
        assertEquals(R.drawable.like, heart(results, 1));
    }
}
