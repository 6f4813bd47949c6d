package com.nordadex.funnyvideo_comedyvideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiClient;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import apistub.ApiServer;
import apistub.Device;

/** Base of the tests: boots the device part and the API stand-in before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void bootDevice() throws Exception {
        constant.selctedCategory = "";
        server = Device.boot();
        server.failWith(0);
    }

    /** Waits until every API request has been answered and its callback has run. */
    protected static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        Device.waitFor(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the list's adapter and lays out every row, returning the row titles. */
    protected static List<String> titles(RecyclerView list) {
        Device.waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        assertEquals(list.getAdapter().getItemCount(), titles.size());
        return titles;
    }

    /** The first shown view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
