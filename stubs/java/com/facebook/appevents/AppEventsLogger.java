// Stand-in for Facebook's app-events analytics (an outside service; the served SDK refuses to run
// unconfigured): activating the app records and sends nothing.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
