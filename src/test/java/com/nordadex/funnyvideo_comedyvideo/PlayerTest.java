/*
 * Robolectric tests of ViewActivity, the player screen, started with the intent extras that
 * player() builds. They cover the title and the quality label, the related-video grid and how a
 * tap on it swaps the playing video, and the view and download counts recorded by the test server.
 * They also cover the floating share and download buttons with their storage-permission check, the
 * delayed rate dialog, and full-screen mode. pass() moves the main looper's clock forward so
 * delayed posts run, while Device.waitFor covers work that finishes off the main thread. The
 * static constant fields selctedCategory and Duration are set before the activity is opened.
 */
package com.nordadex.funnyvideo_comedyvideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.funnyvideo_comedyvideo.activity.ViewActivity;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import apistub.Device;

public class PlayerTest extends AppTest {

    /** Starts the player with the extras the lists send. */
    private ActivityController<ViewActivity> player(String videoUrl, int videoId, String title) {
        // The extra keys match the ones the app's lists send, including "getDownload" and
        // "getView" set to "1" and a thumbnail URL on the test server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putExtra("VideoURl", videoUrl)
                .putExtra("getDownload", "1")
                .putExtra("getThumbUrl", server.baseUrl() + "media/thumb1.png")
                .putExtra("getVideoID", String.valueOf(videoId))
                .putExtra("getVideoTitle", title)
                .putExtra("getView", "1");
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is returned so a test can drive later lifecycle steps.
        return Robolectric.buildActivity(ViewActivity.class, intent).setup();
    }

    private ViewActivity open(int videoId, String title) {
        // The video URL is built from the id; for example, id 201 plays media/video201.mp4 from
        // the test server.
        return player(server.baseUrl() + "media/video" + videoId + ".mp4", videoId, title).get();
    }

    /**
     * Runs every main-looper task due within the next millis milliseconds, including delayed
     * posts.
     */
    private static void pass(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void watchShowsTheTitleCountsTheViewAndAGridTapSwitchesVideo() {
        // The view count is read before opening, so the test can wait for exactly one more view.
        int views = server.views(201);
        ViewActivity activity = open(201, "Cat meets cucumber");
        assertEquals("Cat meets cucumber", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertNotNull(withText(activity.findViewById(R.id.video_View), "1080p"));

        RecyclerView grid = activity.findViewById(R.id.recyclerview_random_video);
        List<String> related = titles(grid);
        // The grid holds 11 related videos and excludes the one playing.
        assertEquals(11, related.size());
        assertFalse(related.contains("Cat meets cucumber"));
        Device.waitFor(() -> server.views(201) == views + 1);

        String picked = related.get(0);
        grid.getChildAt(0).performClick();
        // The grid tap takes effect through a delayed post, which this pass lets run before the
        // title is checked.
        pass(1600);
        assertEquals(picked, ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // The grid is reloaded for the new video, so the previous video returns to it, the picked
        // one leaves, and the count stays at 11.
        Device.waitFor(() -> titles(grid).contains("Cat meets cucumber"));
        assertEquals(11, titles(grid).size());
        assertFalse(titles(grid).contains(picked));
    }

    @Test
    public void theRelatedGridOfACategoryHoldsTheOtherVideosOfThatCategory() {
        // With category "2" selected, the grid is filled from that category: its three videos
        // minus the one playing leave two titles.
        constant.selctedCategory = "2";
        ViewActivity activity = open(202, "Dog sings along");
        Device.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_random_video)).getAdapter() != null);
        assertEquals(List.of("Cat meets cucumber", "Parrot says hello"), titles(activity.findViewById(R.id.recyclerview_random_video)));
    }

    @Test
    public void aServerErrorLeavesTheRelatedGridEmpty() {
        // Both the uncategorised path and the category path are checked under failure, and neither
        // sets a grid adapter.
        server.failWith(500);
        ViewActivity activity = open(101, "Office chair prank");
        settle();
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerview_random_video)).getAdapter());
        constant.selctedCategory = "2";
        activity = open(202, "Dog sings along");
        settle();
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerview_random_video)).getAdapter());
    }

    @Test
    public void aFabDownloadsRecordsCountsAndSharesThenSharesAtOnce() {
        // Granting storage up front lets fab0 download at once instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int downloads = server.downloads(402);
        ViewActivity activity = open(402, "Pool jump gone wrong");
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // A download is saved under constant.FolderName in external storage as the id followed by
        // VID.mp4; for id 402 that is 402VID.mp4.
        File file = new File(Environment.getExternalStorageDirectory(), constant.FolderName + "/402VID.mp4");

        // fab0 downloads the video, records its id in the database, counts a download on the
        // server and then opens a share chooser.
        activity.findViewById(R.id.fab0).performClick();
        pass(1600);
        Device.waitFor(() -> databaseHelper.Checkdownload("402"));
        // The saved file must match the served clip byte for byte in length, and the progress bar
        // must have reached its maximum.
        assertEquals(new File("stubs/data/media/clip.mp4").length(), file.length());
        ProgressBar progress = ShadowDialog.getLatestDialog().findViewById(R.id.progressbarr);
        assertEquals(progress.getMax(), progress.getProgress());
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        Device.waitFor(() -> server.downloads(402) == downloads + 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a content URI under the app's authority for the saved file, not a
        // file path.
        assertEquals(Uri.parse("content://com.nordadex.funnyvideo_comedyvideo/external/" + constant.FolderName + "/402VID.mp4"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Once the video is recorded as downloaded, fab3 shares it straight away with a chooser.
        activity.findViewById(R.id.fab3).performClick();
        pass(1600);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // fab1 and fab2 share to apps that are not installed here, so each one only shows a toast.
        activity.findViewById(R.id.fab1).performClick();
        pass(1600);
        assertEquals("Please Install WhtasApp", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fab2).performClick();
        pass(1600);
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadWaitsForStoragePermissionAndAFailedOneIsNeitherRecordedNorShared() {
        // The URL points at a file the server does not serve, and storage permission is not
        // granted yet.
        ViewActivity activity = player(server.baseUrl() + "media/missing.mp4", 403, "Ladder balance act").get();
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        activity.findViewById(R.id.fab3).performClick();
        pass(1600);
        // Without storage permission, fab3 first requests WRITE_EXTERNAL_STORAGE, and the latest
        // dialog is not the progress dialog.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.progressbarr));
        // Starts already queued are cleared so the null check at the end sees only what the failed
        // download starts.
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.fab3).performClick();
        pass(1600);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.progressbarr));
        // The progress dialog closes when the failed download ends, leaving no database record and
        // no share intent.
        Device.waitFor(() -> !progress.isShowing());
        assertFalse(databaseHelper.Checkdownload("403"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRateDialogOpensAfterItsDelayAndRateOpensTheStore() {
        constant.Duration = 2000;
        ViewActivity activity = open(101, "Office chair prank");
        // The two passes move the clock 5200 ms in all, after which the rate dialog is showing
        // when Duration is 2000.
        pass(3100);
        pass(2100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.lout_rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.nordadex.funnyvideo_comedyvideo",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Tapping rate opens the store page and also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backCancelsTheRateDialog() {
        constant.Duration = 2000;
        ViewActivity activity = open(101, "Office chair prank");
        // Pressing back before the delay ends finishes the activity, and no dialog appears even
        // 6000 ms later.
        activity.onBackPressed();
        pass(6000);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingByTheBackBarCancelsAGridTapAndTheRateDialog() {
        constant.Duration = 2000;
        // The controller is kept so the activity can be paused, stopped and destroyed after it
        // finishes.
        ActivityController<ViewActivity> controller = player(server.baseUrl() + "media/video101.mp4", 101, "Office chair prank");
        ViewActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_random_video);
        // The returned titles are unused; the call is made so the grid holds rows before child 0
        // is tapped.
        titles(grid);
        grid.getChildAt(0).performClick();
        activity.findViewById(R.id.lout_back1).performClick();
        assertTrue(activity.isFinishing());
        // After destroy, 8000 ms pass, and the latest dialog still has no rate button, so neither
        // the pending grid switch nor the rate dialog ran.
        controller.pause().stop().destroy();
        pass(8000);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.lout_rate_us));
    }

    @Test
    public void fullScreenHidesTheBarsAndBackReturnsToPortrait() {
        ViewActivity activity = open(101, "Office chair prank");
        View player = activity.findViewById(R.id.video_View);
        // Full screen requests landscape and hides the share bar, the related grid and the back
        // bar.
        withText(player, "Full screen").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.lout_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview_random_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lout_back).getVisibility());

        // The first Back only leaves full screen, returning to portrait and showing the bars
        // again; the second Back finishes the activity.
        withText(player, "Back").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_share).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_back).getVisibility());
        assertFalse(activity.isFinishing());

        withText(player, "Back").performClick();
        assertTrue(activity.isFinishing());
    }
}
