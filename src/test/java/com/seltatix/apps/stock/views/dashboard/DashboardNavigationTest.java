package com.seltatix.apps.stock.views.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.change.ChangeStoreFragmentDirections;
import com.seltatix.apps.stock.views.home.order.OrderNavDirections;
import com.seltatix.apps.stock.views.store.DashboardWaitListDirections;
import com.seltatix.apps.stock.views.store.detail.StoreDetailDirections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.GlobalNavDirections;
import app.waitlist2.JoinWaitlistFragmentArgs;

/**
 * The dashboard graph (res/xml/nav_graph) against the Directions classes the store, order-time,
 * waitlist and dashboard screens navigate with: each action reaches its screen with its arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardNavigationTest {

    /** Records destinations in place of FragmentNavigator, which needs a hosting activity. */
    @Navigator.Name("fragment")
    public static class RecordingNavigator extends Navigator<NavDestination> {
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }
    }

    private NavController navController;

    @Before
    public void setUp() {
        navController = new NavController(RuntimeEnvironment.getApplication());
        navController.getNavigatorProvider().addNavigator(new RecordingNavigator());
        navController.setGraph(R.xml.nav_graph);
    }

    private int current() {
        return navController.getCurrentDestination().getId();
    }

    @Test
    public void startsOnHomeAndStartsAnOrderThroughStoreSearchToDeliveryAddress() {
        assertEquals(R.id.nav_dashboard_home, current());
        navController.navigate(GlobalNavDirections.navActionGlobalStartOrder());
        assertEquals(R.id.nav_dashboard_order, current());
        Bundle store = new Bundle();
        navController.navigate(OrderNavDirections.actionDashboardOrderToDeliveryAddressSearch(store));
        assertEquals(R.id.nav_delivery_address_search, current());
        Bundle args = navController.getCurrentBackStackEntry().getArguments();
        assertNotNull(args.getParcelable("store"));
    }

    @Test
    public void storeDetailsLeadToTheWaitlistWithTheStoreAndToOrderTime() {
        navController.navigate(GlobalNavDirections.navActionGlobalStoreDetails().setIsChangeOrderLocation(true));
        assertEquals(R.id.nav_store_details, current());
        assertEquals(true, navController.getCurrentBackStackEntry().getArguments().getBoolean("isChangeOrderLocation"));
        navController.navigate(StoreDetailDirections.actionNavStoreDetailsToNavChangeTime());
        assertEquals(R.id.nav_change_time, current());
        navController.popBackStack();
        navController.navigate(StoreDetailDirections.actionNavStoreDetailsToNavJoinWaitlist("0042"));
        assertEquals(R.id.waitlist_entry, current());
        assertEquals("0042", JoinWaitlistFragmentArgs.fromBundle(navController.getCurrentBackStackEntry().getArguments()).getStoreRef());
    }

    @Test
    public void waitlistSearchJoinsTheChosenStoresList() {
        navController.navigate(GlobalNavDirections.navActionGlobalJoinWaitListOrder());
        assertEquals(R.id.nav_dashboard_wait_list, current());
        navController.navigate(DashboardWaitListDirections.actionNavDashboardWaitListToWaitlist("17"));
        assertEquals(R.id.waitlist_entry, current());
        assertEquals("17", JoinWaitlistFragmentArgs.fromBundle(navController.getCurrentBackStackEntry().getArguments()).getStoreRef());
    }

    @Test
    public void changeStoreGoesToTimeOrAddressAndCancelReturnsHome() {
        navController.navigate(GlobalNavDirections.navActionGlobalChangeBasketStore());
        assertEquals(R.id.nav_change_store, current());
        navController.navigate(ChangeStoreFragmentDirections.actionNavChangeStoreToNavChangeDeliveryAddress(new Bundle()).setIsChangeOrderLocation(true));
        assertEquals(R.id.nav_delivery_address_search, current());
        navController.navigate(GlobalNavDirections.navActionGlobalChangeBasketTime());
        assertEquals(R.id.nav_change_time, current());
        navController.navigate(R.id.nav_action_global_cancel_order);
        assertEquals(R.id.nav_dashboard_home, current());
        // The cancel action clears the stack: nothing is left to go back to.
        assertEquals(false, navController.popBackStack());
    }

    @Test
    public void bottomBarItemsAndDeepLinkTargetsAreGraphDestinations() {
        PopupMenu popup = new PopupMenu(RuntimeEnvironment.getApplication(), new View(RuntimeEnvironment.getApplication()));
        popup.getMenuInflater().inflate(R.menu.dashboard_bottom_navigation, popup.getMenu());
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            assertNotNull(item.getTitle().toString(), navController.getGraph().findNode(item.getItemId()));
        }
        for (int target : DashboardDeepLinks.INSTANCE.getNavigationTargets().values()) {
            assertNotNull(menu.findItem(target));
        }
    }
}
