package com.seltatix.apps.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServers;

/**
 * J1, the start: the app starts from its manifest as the start command starts it, and the launcher
 * (ScreenResolutionActivity) opens onboarding on the first run and the dashboard once onboarding is
 * done, each showing its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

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
        assertFalse(AppStart.texts(next).isEmpty());
    }
}
