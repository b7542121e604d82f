/*
 * Each case builds a MaintenanceViewModel over AppPreferences and a RemoteConfig fed a map of JSON
 * strings under the version and maintenance keys, then polls its LiveData until a value arrives.
 * The version cases pin the running version: a minimum of 8.10 and one of 8.6.0 apply, while 8.5.0
 * does not. The running version is therefore at least 8.5.0 and below 8.6.0. The last case calls
 * fetch and watches getMaintenanceInfo instead of getResult.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.analytics.AppPreferences;
import app.config.RemoteConfig;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The start resolves maintenance, then forced update, then optional update, else onward. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceViewModelTest {

    /**
     * Config keys the view model reads; a missing key stands for absent config.
     */
    private static final String VERSION_KEY = "app_version_config";
    private static final String MAINTENANCE_KEY = "app_maintenance";

    /**
     * Polls up to 200 rounds of a 10 ms sleep plus a main-looper idle, about two seconds. It
     * returns null if no result arrived, and the caller's dereference then fails.
     */
    private ScreenResEvent resolve(AppPreferences preferences, Map<String, String> values) throws InterruptedException {
        MaintenanceViewModel viewModel = new MaintenanceViewModel(preferences, new RemoteConfig(new Gson(), values, null));
        for (int i = 0; i < 200 && viewModel.getResult().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewModel.getResult().getValue();
    }

    private static Map<String, String> config(String version, String maintenance) {
        Map<String, String> values = new HashMap<>();
        // A null argument leaves the key out of the map entirely rather than storing null.
        if (version != null) values.put(VERSION_KEY, version);
        if (maintenance != null) values.put(MAINTENANCE_KEY, maintenance);
        return values;
    }

    @Test
    public void maintenanceComesBeforeAForcedUpdate() throws InterruptedException {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        ScreenResEvent event = resolve(preferences, config(
                "{\"force_update\":{\"is_enabled\":true,\"android_min_version\":\"9.0.0\"}}",
                "{\"android\":{\"is_enabled\":true,\"title\":\"Down for maintenance\"}}"));
        // Forced update and maintenance are both enabled here, and the maintenance state wins.
        assertEquals("Down for maintenance", ((MaintenanceState) event.getVersionData()).getInfo().getTitle());
    }

    @Test
    public void anUpdateAppliesOnlyBelowItsMinimumVersion() throws InterruptedException {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        assertTrue(resolve(preferences, config("{\"force_update\":{\"is_enabled\":true,\"android_min_version\":\"8.10\"}}", null))
                .getVersionData() instanceof ForcedUpdateState);
        assertTrue(resolve(preferences, config("{\"update\":{\"is_enabled\":true,\"android_min_version\":\"8.6.0\"}}", null))
                .getVersionData() instanceof OptionalUpdateState);
        // The forced minimum 8.5.0 does not apply and the optional update is disabled, so the
        // result is the shared no-op instance.
        assertSame(NoOpSingleton.instance, resolve(preferences, config(
                "{\"force_update\":{\"is_enabled\":true,\"android_min_version\":\"8.5.0\"},\"update\":{\"is_enabled\":false,\"android_min_version\":\"9.0\"}}",
                null)).getVersionData());
    }

    @Test
    public void theMaintenanceWatchReportsOnlyAnEnabledMaintenance() throws InterruptedException {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        MaintenanceViewModel off = new MaintenanceViewModel(preferences, new RemoteConfig(new Gson(), config(null, "{\"android\":{\"is_enabled\":false}}"), null));
        MaintenanceViewModel on = new MaintenanceViewModel(preferences, new RemoteConfig(new Gson(), config(null, "{\"android\":{\"is_enabled\":true,\"title\":\"Back soon\"}}"), null));
        off.fetch();
        on.fetch();
        // The loop waits only for on; by then off, fetched first, has had at least as long, and a
        // disabled maintenance should leave its value null.
        for (int i = 0; i < 200 && on.getMaintenanceInfo().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Back soon", on.getMaintenanceInfo().getValue().getTitle());
        assertEquals(null, off.getMaintenanceInfo().getValue());
    }
}
