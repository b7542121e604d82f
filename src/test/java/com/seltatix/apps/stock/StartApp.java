package com.seltatix.apps.stock;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.StandInServers;

/**
 * The start command (README "Start the app"), not a test: it starts the stand-in servers, boots the
 * app from its manifest, opens the current launcher (or the older one with -Dstart=older), prints
 * the texts on the screen it reaches and writes a PNG of it to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServers() {
        StandInServers.start();
    }

    @Test
    public void start() throws Exception {
        String launcher = "older".equals(System.getProperty("start")) ? AppStart.OLDER : AppStart.CURRENT;
        if ("returning".equals(System.getProperty("start"))) {
            // A user who has been through onboarding before.
            DrabeLioApplication.getInstance().getPreferencesRepository().markOnBoardingCompleted();
        }
        Activity screen = AppStart.start(launcher);
        File png = AppStart.screenshot(screen, new File("target/start-screen.png"));
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppStart.texts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
