/*
 * Callbacks a basket screen raises for navigation, basket changes, error messages and a refreshed
 * item list.
 */
package app.basket.ui;

import java.util.List;

import app.location.Product2;

public interface BasketListener {
    void openElvetroVehicle();

    void openCheckout();

    void onBasketChanged();

    void showErrorMessage(String message);

    void showInvalidTimeAlert(String message);

    void onItemsUpdated(List<Product2> basketDisplayItems);
}
