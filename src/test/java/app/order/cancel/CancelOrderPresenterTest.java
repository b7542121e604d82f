package app.order.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.dashboard.DashboardNavigationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.di.GlobalNavDirections;

/**
 * The dashboard's back press in the order flow: from the menu or the basket (the other not behind it)
 * it asks to cancel the order, and confirming returns home; elsewhere back behaves as usual.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderPresenterTest {

    @Test
    public void backOutOfTheOrderFlowAsksToCancelAndCancellingReturnsHome() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        NavController navController = new NavController(activity);
        navController.getNavigatorProvider().addNavigator(new DashboardNavigationTest.RecordingNavigator());
        navController.setGraph(R.xml.nav_graph);
        CancelOrderPresenter tracker = new CancelOrderPresenter();
        tracker.startTracking(new CancelOrderPrompt(activity, navController, tracker));

        assertFalse(tracker.handleBackPress());

        navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu());
        navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket());
        // The menu is behind the basket: backing out of the basket returns to the menu.
        assertFalse(tracker.handleBackPress());
        navController.popBackStack();

        assertTrue(tracker.handleBackPress());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_dashboard_home, navController.getCurrentDestination().getId());

        tracker.stopTracking();
        navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu());
        assertFalse(tracker.handleBackPress());
    }
}
