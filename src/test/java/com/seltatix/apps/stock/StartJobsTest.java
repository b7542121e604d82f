package com.seltatix.apps.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.auth.AppLogInActivity;
import com.seltatix.apps.stock.views.auth.AppSignUpActivity;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity;
import com.seltatix.apps.stock.views.resolver.ForcedUpdateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StandInServers;

/**
 * The start: the app starts from its manifest as the start command starts it, and the launcher
 * (ScreenResolutionActivity) opens onboarding on the first run and the dashboard once onboarding is
 * done, each showing its screen, or the blocking screen while the remote config announces a
 * maintenance or an update (its call-to-action opens the store page; an optional one closes). Onboarding's pages, then its log in, sign up and guest choices.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static final String REMOTE_CONFIG = "http://127.0.0.1:" + StandInServers.APP_PORT + "/remote-config/";

    @BeforeClass
    public static void startServers() {
        StandInServers.start();
    }

    @Test
    public void launcherOpensOnboardingOnFirstRunAndTheDashboardOnceOnboardingIsDone() {
        Activity first = AppStart.start(AppStart.CURRENT);
        assertEquals(OnBoardingActivity.class, first.getClass());
        assertFalse(AppStart.texts(first).isEmpty());

        DrabeLioApplication.getInstance().getPreferencesRepository().markOnBoardingCompleted();
        Activity next = AppStart.start(AppStart.CURRENT);
        assertEquals(DashboardActivity.class, next.getClass());
        // The guest's empty recent orders offer their two actions; the sheet's third button, never set, stays hidden.
        assertTrue(AppStart.texts(next).containsAll(java.util.List.of("Sign up", "Log in")));
        assertEquals(View.GONE, next.findViewById(R.id.tertiary_button).getVisibility());
    }

    @Test
    public void launcherOpensTheBlockingScreenDuringMaintenanceOrAForcedUpdate() throws IOException {
        try {
            publish("app_maintenance", "{\"android\":{\"is_enabled\":true,\"title\":\"Down for maintenance\"}}");
            Activity maintenance = AppStart.start(AppStart.CURRENT);
            assertEquals(ForcedUpdateActivity.class, maintenance.getClass());
            assertTrue(AppStart.texts(maintenance).contains("Down for maintenance"));

            withdraw("app_maintenance");
            publish("app_version_config", "{\"force_update\":{\"is_enabled\":true,\"title\":\"Update required\",\"cta\":\"Update now\",\"android_min_version\":\"9.0.0\"}}");
            Activity update = AppStart.start(AppStart.CURRENT);
            assertEquals(ForcedUpdateActivity.class, update.getClass());
            assertTrue(AppStart.texts(update).contains("Update required"));
            // A tap on the call-to-action's words opens the app's store page.
            tapText(update, "Update now");
            assertEquals(update.getString(R.string.appstore_page_link),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

            // An optional update can be closed: the launcher then goes on.
            publish("app_version_config", "{\"update\":{\"is_enabled\":true,\"title\":\"Update available\",\"cta\":\"Update now\",\"android_min_version\":\"9.0.0\"}}");
            Activity optional = AppStart.start(AppStart.CURRENT);
            AppStart.tap(optional.findViewById(R.id.closeBtn));
            assertTrue(optional.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(optional).getResultCode());
        } finally {
            withdraw("app_maintenance");
            withdraw("app_version_config");
        }
    }

    @Test
    public void onboardingShowsItsPagesThenOpensLogInSignUpOrTheDashboardAsGuest() {
        Activity onboarding = AppStart.start(AppStart.CURRENT);
        ViewPager pager = onboarding.findViewById(R.id.viewPager);
        assertTrue(AppStart.texts(onboarding).contains("To Go"));
        click(onboarding, R.id.nextPage);
        click(onboarding, R.id.nextPage);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppStart.texts(onboarding).contains("Find Your Store"));
        assertEquals(View.GONE, onboarding.findViewById(R.id.nextPage).getVisibility());

        click(onboarding, R.id.logIn);
        assertEquals(AppLogInActivity.class, AppStart.follow(onboarding).getClass());
        click(onboarding, R.id.signUp);
        // The sign-up screen's own start is SignUpJobTest's; here the choice has to start it.
        assertEquals(AppSignUpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(onboarding, R.id.asGuest);
        assertEquals(DashboardActivity.class, AppStart.follow(onboarding).getClass());
        assertTrue(DrabeLioApplication.getInstance().getPreferencesRepository().isOnBoardingCompleted());
    }

    /** Taps the shown words as a finger would: the nearest view around them that takes a click gets it. */
    private static void tapText(Activity activity, String text) {
        AppStart.tap(AccountSteps.INSTANCE.withText(activity, text));
    }

    private static void click(Activity activity, int id) {
        AppStart.tap(activity.findViewById(id));
    }

    /** Publishes a config on the stand-in remote-config service, as its console would. */
    private static void publish(String key, String json) throws IOException {
        call(new Request.Builder().url(REMOTE_CONFIG + key).put(RequestBody.create(json, MediaType.get("application/json"))));
    }

    private static void withdraw(String key) throws IOException {
        call(new Request.Builder().url(REMOTE_CONFIG + key).delete());
    }

    private static void call(Request.Builder request) throws IOException {
        new OkHttpClient().newCall(request.build()).execute().close();
    }
}
