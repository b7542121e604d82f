/*
 * Contract for the checkout success screen. Setters supply the store and basket and toggle the
 * loading, payment and retry indicators. Getters return the current store, order, basket and order
 * status. The remaining methods show or clear the receipt, order number, title, items, errors and
 * messages.
 */
package app.checkout.success;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.location.UserProfile;

import java.util.List;

public interface CheckoutSuccessView {
    // Setters
    void setStore(Store checkoutStore);
    void setLoadingVisible(boolean visible);
    void setPaymentVisible(boolean visible);
    void setRetryVisible(boolean visible);
    void setBasket(Basket basket);

    // Getters
    Store getStore();
    RecentOrder getRecentOrder();
    Basket getBasket();
    /**
     * The order status comes back typed as UserProfile.
     */
    UserProfile getOrderStatus();

    // Actions/UI methods
    void refreshOrderStatus();
    void showOrderDetails();
    void showLoading();
    void clearReceipt();
    void showReceipt(String url, String orderNumber, String name, String email, String phone, String total);
    void showOrderNumber(String orderNumber);
    void showTitle(String title);
    void showError(Throwable th);
    void showMessage(String message);
    void showItems(List basketProducts);
    void showStoreHours();
    void showReceiptScreen();
}
