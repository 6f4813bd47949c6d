/*
 * Robolectric tests that drive MainActivity and LanguageActivity through the drawer menu, the view
 * pager, the category list and the overflow popup. They check which activity each tap starts,
 * which titles the lists show and which menu rows end up selected. Each test builds fresh
 * activities with setup() and reads started intents from the activity shadow. Lists filled from a
 * network answer are awaited with Device.waitFor, or with settle() when no list is expected. The
 * chosen category passes between activities through the static constant.selctedCategory. The
 * private helpers share the lookups of the drawer menu, the toolbar title and the popup's list.
 */
package com.nordadex.funnyvideo_comedyvideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordadex.funnyvideo_comedyvideo.activity.LanguageActivity;
import com.nordadex.funnyvideo_comedyvideo.activity.MainActivity;
import com.nordadex.funnyvideo_comedyvideo.adapter.MenuAdapter;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.Device;
import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class NavigationTest extends AppTest {

    /**
     * Children of the drawer's menu view are the menu rows in order: these tests tap row 0 for the
     * full home feed, row 1 for the category screen, and rows 2 to 4 for the pager pages.
     */
    private static ViewGroup menu(MainActivity activity) {
        return (ViewGroup) ((DuoDrawerLayout) activity.findViewById(R.id.drawer)).getMenuView();
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void aCategoryChosenInLanguageActivityFillsTheHomeListAndHomeGivesTheWholeFeedAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main).getChildAt(1).performClick();
        // Menu row 1 starts LanguageActivity and finishes MainActivity, so the next step must
        // build LanguageActivity from this captured intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        RecyclerView categories = language.findViewById(R.id.recyclerview_language);
        // The category adapter is set only after the list's answer arrives, so the test waits
        // before laying rows out.
        Device.waitFor(() -> categories.getAdapter() != null);
        // RecyclerView creates child rows only in a layout pass; a 1080 by 5000 pixel box gives
        // room for all five categories, so getChildAt reaches index 4.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 5000);
        assertEquals(5, categories.getChildCount());
        assertEquals("All", ((TextView) categories.getChildAt(0).findViewById(R.id.txt_lang)).getText().toString());
        assertEquals("Fails", ((TextView) categories.getChildAt(4).findViewById(R.id.txt_lang)).getText().toString());
        // Tapping the row at position 2 stores "2" as the selected category, finishes
        // LanguageActivity and starts MainActivity again.
        categories.getChildAt(2).performClick();
        assertEquals("2", constant.selctedCategory);
        assertTrue(language.isFinishing());
        next = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The new MainActivity reads the static category, so home lists only the three videos of
        // category 2 and not the whole feed.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerview_home_video);
        assertEquals(Arrays.asList("Cat meets cucumber", "Dog sings along", "Parrot says hello"), titles(home));

        // The category adapter is kept so the wait below can tell when the full feed has replaced
        // it.
        RecyclerView.Adapter<?> categoryAdapter = home.getAdapter();
        // Menu row 0 resets the category to an empty string and reloads home with all 12 videos.
        menu(main).getChildAt(0).performClick();
        assertEquals("", constant.selctedCategory);
        Device.waitFor(() -> home.getAdapter() != categoryAdapter);
        assertEquals(12, titles(home).size());
    }

    @Test
    public void aServerErrorLeavesTheCategoryListEmpty() {
        // With every request failing, the category adapter is never set, so it stays null rather
        // than holding an empty list.
        server.failWith(500);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        settle();
        assertNull(((RecyclerView) language.findViewById(R.id.recyclerview_language)).getAdapter());
    }

    @Test
    public void aRedrawnMenuRowIsStillSelectedByItsPosition() {
        // The adapter is built directly with two labels and two icons, without an activity, so
        // getView and selection can be checked alone.
        MenuAdapter adapter = new MenuAdapter(new ArrayList<>(Arrays.asList("Home", "Trending")),
                new ArrayList<>(Arrays.asList(new ColorDrawable(), new ColorDrawable())));
        ViewGroup parent = new LinearLayout(RuntimeEnvironment.getApplication());
        View home = adapter.getView(0, null, parent);
        View trending = adapter.getView(1, null, parent);
        // Passing an existing row as convertView returns that same view, so a recycled row keeps
        // its identity and its selection state.
        assertSame(home, adapter.getView(0, home, parent));
        // Selection is applied by position: position 0 marks the Home row and leaves the Trending
        // row unselected.
        adapter.setViewSelected(0, true);
        assertTrue(home.isSelected());
        assertFalse(trending.isSelected());
    }

    @Test
    public void theDrawerOpensClosesAndItsEntriesSelectTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DuoDrawerLayout drawer = activity.findViewById(R.id.drawer);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The navigation button toggles the drawer: the first click opens it and the second closes
        // it.
        activity.findViewById(R.id.lout_navigation).performClick();
        assertTrue(drawer.isDrawerOpen());
        activity.findViewById(R.id.lout_navigation).performClick();
        assertFalse(drawer.isDrawerOpen());

        List<String> titles = Arrays.asList("Trending", "Favourite", "Download");
        // Menu entries 2 to 4 map to pager pages 1 to 3 and to titles index entry - 2; for
        // example, entry 3 selects page 2 with the title "Favourite". The drawer is reopened on
        // each pass because a menu tap closes it.
        for (int entry = 2; entry <= 4; entry++) {
            activity.findViewById(R.id.lout_navigation).performClick();
            menu(activity).getChildAt(entry).performClick();
            assertFalse(drawer.isDrawerOpen());
            assertEquals(entry - 1, pager.getCurrentItem());
            assertEquals(titles.get(entry - 2), title(activity));
            assertTrue(menu(activity).getChildAt(entry).isSelected());
            // Choosing a page entry also clears the selection of the Home row.
            assertFalse(menu(activity).getChildAt(0).isSelected());
        }

        // Paging directly sets the title too, and page 0 shows it in capitals as "HOME".
        pager.setCurrentItem(0);
        assertEquals("HOME", title(activity));
        pager.setCurrentItem(1);
        assertEquals("Trending", title(activity));
    }

    @Test
    public void trendingListsByViewsAndIsReloadedWhenItsPageIsSelected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = activity.findViewById(R.id.recyclerview_trending);
        List<String> titles = titles(trending);
        assertEquals(12, titles.size());
        // Starting from Integer.MAX_VALUE lets the first row pass, and each later row must have no
        // more views than the row above it, so the list is in descending view order.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < trending.getChildCount(); i++) {
            int views = Integer.parseInt(((TextView) trending.getChildAt(i).findViewById(R.id.txt_view_video)).getText().toString());
            assertTrue(views <= previous);
            previous = views;
        }
        assertEquals("Cat meets cucumber", titles.get(0));

        RecyclerView.Adapter<?> first = trending.getAdapter();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        Device.waitFor(() -> trending.getAdapter() != first);
        assertNotSame(first, trending.getAdapter());
    }

    @Test
    public void theOverflowMenuStartsItsIntentsAndRequestVideoToastsWithoutAMailApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With checkActivities(true), starting an intent that no installed activity resolves
        // throws, so item 0 takes its toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chooseOverflowItem(activity, 0);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        chooseOverflowItem(activity, 0);
        // Item 0 wraps an ACTION_SEND intent in a chooser, so the send action is read from the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        chooseOverflowItem(activity, 1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        chooseOverflowItem(activity, 2);
        // Item 2 opens the app's own store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.nordadex.funnyvideo_comedyvideo", shadowOf(activity).getNextStartedActivity().getDataString());
        chooseOverflowItem(activity, 3);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Clicks the overflow button and idles the main looper so the popup is shown. It then clicks
     * row item of the popup's list, using item as both position and id, and idles again so the
     * work posted by the click runs.
     */
    private static void chooseOverflowItem(MainActivity activity, int item) {
        activity.findViewById(R.id.lout_menu_item).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        list.performItemClick(list.getChildAt(item), item, item);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView found under view, or null if there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
