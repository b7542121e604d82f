/*
 * Component contract that injects dependencies into an OrderDetailFragment.
 */
package app.orders.recent;

import androidx.annotation.NonNull;

import com.seltatix.apps.stock.views.order.recent.OrderDetailFragment;

public interface OrderDetailInjector {

    void injectOrderDetail(@NonNull OrderDetailFragment fragment);
}
