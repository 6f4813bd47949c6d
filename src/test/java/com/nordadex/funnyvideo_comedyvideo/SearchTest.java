/*
 * Tests of the search box in MainActivity. Typing or the keyboard's search action fills
 * recyclerview_search with matching titles from the test server and hides the view pager while
 * results show. Back clears the box and brings the pager back. A tap on a result starts
 * ViewActivity with that video's id and title as extras. Results load asynchronously, so each
 * check first waits for an adapter with Device.waitFor, or calls settle() where none should
 * appear.
 */
package com.nordadex.funnyvideo_comedyvideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.funnyvideo_comedyvideo.activity.MainActivity;
import com.nordadex.funnyvideo_comedyvideo.activity.ViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import apistub.Device;

public class SearchTest extends AppTest {

    @Test
    public void typingSearchesTheNewTextAndATapOpensThePlayer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.etxt_search);
        RecyclerView results = activity.findViewById(R.id.recyclerview_search);
        // A text change alone starts the search, and the pager and list swap visibility at once,
        // before any result arrives.
        search.setText("cat");
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        Device.waitFor(() -> results.getAdapter() != null);
        // "cat" matches regardless of case and anywhere in the title, so both "Cat meets cucumber"
        // and "Kid meets a cat" are listed.
        assertEquals(Arrays.asList("Cat meets cucumber", "Kid meets a cat"), titles(results));

        results.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        // The video id is passed as a string extra, "302" for this result.
        assertEquals("302", intent.getStringExtra("getVideoID"));
        assertEquals("Kid meets a cat", intent.getStringExtra("getVideoTitle"));
    }

    @Test
    public void theSearchActionFillsTheListAndBackClearsTheBoxAndShowsThePager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.etxt_search);
        RecyclerView results = activity.findViewById(R.id.recyclerview_search);
        search.getText().append("parrot");
        // The adapter from the typing search is kept so the wait below needs a different, non-null
        // one from the search action.
        RecyclerView.Adapter<?> typed = results.getAdapter();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.waitFor(() -> results.getAdapter() != null && results.getAdapter() != typed);
        assertEquals(Collections.singletonList("Parrot says hello"), titles(results));

        // Back while results are showing clears the box and swaps the pager back in; idling runs
        // any posted work before the checks.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aServerErrorLeavesTheResultListEmpty() {
        // Both the typed search and the search action are tried under failure, and neither leaves
        // an adapter on the result list.
        server.failWith(500);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.etxt_search);
        search.setText("cat");
        settle();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerview_search)).getAdapter());
    }
}
