package com.seltatix.apps.stock;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the manifest offers both generations' launchers, the way the start command opens them. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestOffersBothLaunchers() {
        assertTrue(AppStart.launchers().contains(AppStart.CURRENT));
        assertTrue(AppStart.launchers().contains(AppStart.OLDER));
    }
}
