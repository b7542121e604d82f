package com.quavalor.texasroadhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resources aapt builds: the app's R and the libraries' R classes agree with the resource apk. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesBuildTest {

    @Test
    public void materialViewsInflateWithTheAppTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.AppTheme);
        MaterialButton button = new MaterialButton(themed);
        button.setText(R.string.app_name);
        assertEquals(activity.getString(R.string.app_name), button.getText().toString());
        assertTrue(button.getBackgroundTintList() != null);
    }
}
