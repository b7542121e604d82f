package drabelio.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This installation's id: a random UUID made on first use and kept in the app's preferences.
 */
public final class DeviceId {

    private static final String PREFERENCES = "drabelio_device";
    private static final String KEY = "device_id";

    private DeviceId() {
    }

    public static String getId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
