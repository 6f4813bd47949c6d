/*
 * Host part (stand-in for the device that runs the app under Robolectric): starts the API
 * stand-in on a port of this machine, and creates the content providers that the manifest
 * declares, as the device would before the app starts.
 */
package apistub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class Device {

    private Device() {
    }

    public static ApiServer boot() throws IOException, ReflectiveOperationException {
        ApiServer server = ApiServer.shared();
        // A new process: FileProvider's static path cache starts empty, as it does on the device.
        Field pathCache = FileProvider.class.getDeclaredField("sCache");
        pathCache.setAccessible(true);
        ((Map<?, ?>) pathCache.get(null)).clear();
        // External storage with free space (4 GiB), which okdownload checks before it writes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        Robolectric.setupContentProvider(FileProvider.class);
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        return server;
    }

    /** Runs the main looper, as the device would, until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
