package app.dashboard;

/**
 * The actions of an order row (layout row_reorder_order_view, bound by app.databinding2.OrderItemBinding):
 * a recent order's row (app.orders.recent.RecentOrdersAdapter) and a favourite's row
 * (app.orders.FavoriteOrderViewHolder) answer them.
 */
public interface OrderItemActions {
    void onCallStore();

    void onAddFavorite();

    void onDispatchOrder();

    void onOpenStoreMap();

    void onAddToBasket();

    void onOpenDetails();

    void onShowDetails();

    void onCancelOrder();
}
