package ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Convenience methods for launching activities.
 */

public abstract class ActivityLauncher {
    /**
     * Get extras from an intent if it exists. If there are no extras, a new Bundle is created in its place.
     * @param activity The activity that requests the extra.
     * @return The Bundle containing extras data.
     * @see android.os.Bundle
     */
    public static Bundle getExtrasOrEmpty(Activity activity) {
        // The activity must be non-null. A missing intent or extras yields a fresh empty Bundle,
        // never null.
        Intent intent = activity.getIntent();
        Bundle extras = null;

        if (intent != null) {
            extras = intent.getExtras();
        }

        if (extras == null) extras = new Bundle();

        return extras;
    }

    /**
     * Launch an activity given an intent.
     * @param context Current context.
     * @param intent Activity intent to launch.
     */
    public static void launchIntent(Context context, Intent intent) {
        // From a non-Activity context Android requires FLAG_ACTIVITY_NEW_TASK, which is not added
        // here.
        context.startActivity(intent);
    }

    /**
     * Launch an activity given its class.
     * @param context Current context.
     * @param className Class of the activity to launch.
     */
    public static void launchActivity(Context context, Class className) {
        launchActivityWithExtras(context, className, null);
    }

    /**
     * Launch an activity with extra Bundle data.
     * @param context Current context.
     * @param className Class of the activity to launch.
     * @param extras The extra data to be passed through the activity.
     */
    public static void launchActivityWithExtras(Context context, Class className, Bundle extras) {
        Intent intent = new Intent(context, className);
        // Brings an existing instance to the top, clears the activities above it and delivers the
        // intent to it instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Null extras are simply omitted.
        if (extras != null) intent.putExtras(extras);

        context.startActivity(intent);
    }
}
