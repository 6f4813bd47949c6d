package com.nordadex.funnyvideo_comedyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordadex.funnyvideo_comedyvideo.activity.MainActivity;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

import apistub.Device;

public class HomeTest extends AppTest {

    @Test
    public void startShowsTitleDrawerPagesAndTheServersHomeFeed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView title = activity.findViewById(R.id.txt_title);
        assertEquals("HOME", title.getText().toString());
        assertTrue(title.getTypeface() != null && title.getTypeface() != Typeface.DEFAULT);

        ViewGroup menu = (ViewGroup) ((DuoDrawerLayout) activity.findViewById(R.id.drawer)).getMenuView();
        assertEquals(6, menu.getChildCount());
        assertEquals("Exit", ((TextView) withText(menu, "Exit")).getText().toString());
        assertNotNull(((ImageView) ((ViewGroup) menu.getChildAt(5)).getChildAt(0)).getDrawable());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        assertEquals(Arrays.asList("Office chair prank", "Fake spider surprise", "Whoopee cushion classic",
                        "Cat meets cucumber", "Dog sings along", "Parrot says hello", "Baby laughs at paper",
                        "Kid meets a cat", "Birthday cake dive", "Skateboard slip", "Pool jump gone wrong",
                        "Ladder balance act"),
                titles(activity.findViewById(R.id.recyclerview_home_video)));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container3)).getChildCount());
    }

    @Test
    public void anEmptyListGivesTheNoDataToast() {
        constant.selctedCategory = "99";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        RecyclerView home = activity.findViewById(R.id.recyclerview_home_video);
        assertNull(home.getAdapter());
    }
}
