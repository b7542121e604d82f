package app.basket.ui;

import java.util.List;

public interface BasketListener {
    void onBasketLoaded();

    void onBasketEmpty();

    void onBasketChanged();

    void onPromoApplied(String winner);

    void onPromoRemoved(String promo);

    /**
     * The List is raw, so element types are not checked at compile time and receivers must cast
     * each item.
     */
    void onItemsUpdated(List basketDisplayItems);
}
