/*
 * Implemented by the component; the base fragment's inject calls it once to fill fields.
 */
package app.elvetro;

import com.seltatix.apps.stock.views.order.checkout.elvetro.ElvetroVehicleModalFragment;

public interface ElvetroVehicleModalInjector {
    void injectElvetroVehicleModalFragment(ElvetroVehicleModalFragment elvetroVehicleModalFragment);
}
