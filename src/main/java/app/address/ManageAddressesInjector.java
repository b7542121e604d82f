/*
 * Declares one method through which a component injects a ManageAddressesFragment's dependencies.
 */
package app.address;

import com.seltatix.apps.stock.views.profile.addresses.ManageAddressesFragment;

public interface ManageAddressesInjector {
    void injectManageAddressesFragment(ManageAddressesFragment manageAddressesFragment);
}
