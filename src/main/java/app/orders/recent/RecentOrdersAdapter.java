/*
 * Single-section list adapter for the dashboard's recent orders. It routes every row action back
 * to the owning fragment. submitOrders replaces the list and redraws it. When the list is empty
 * the section still shows one placeholder row: a sign-in prompt for guests, or a start-order
 * prompt for logged-in users. Order rows get a ReorderOrderViewHolder bound with an
 * OrderItemActions callback that forwards each action, with its order, to the fragment.
 */
package app.orders.recent;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.DrabeLioApplication;

import app.dashboard.OrderItemActions;

import app.orders.NoRecentOrderGuestViewHolder;
import app.orders.NoRecentOrderViewHolder;
import app.orders.ReorderOrderViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.sections.IndexPath;
import app.sections.SectionedAdapter;

public class RecentOrdersAdapter extends SectionedAdapter {
    /**
     * Starts empty so counts work before the first submit. submitOrders stores the caller's list
     * reference as given.
     */
    private List<RecentOrder> orders = new ArrayList<>();
    private DashboardRecentOrdersFragment listener;

    /**
     * The ordinals serve as view type ids, so reordering these constants changes the ids.
     */
    private enum RowType {
        ORDER_TYPE,
        SIGN_IN_REQUIRED_TYPE,
        CREATE_NEW_ORDER_TYPE
    }

    public RecentOrdersAdapter(DashboardRecentOrdersFragment listener) {
        this.listener = listener;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountInSection(int section) {
        // At least one row: 0 orders gives 1 placeholder row, and 3 orders give 3 rows.
        return Math.max(orders.size(), 1);
    }

    @Override
    public int getHeaderViewType(int section) {
        return getHeaderType();
    }

    @Override
    public int viewTypeFor(IndexPath indexPath) {
        // A non-empty list makes every row an order row. Login state is read only for the empty
        // placeholder, at the time the type is asked for.
        if (orders.size() > 0) {
            return RowType.ORDER_TYPE.ordinal();
        } else {
            if (!DrabeLioApplication.isLoggedIn()) {
                return RowType.SIGN_IN_REQUIRED_TYPE.ordinal();
            }
            return RowType.CREATE_NEW_ORDER_TYPE.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        // Any type other than sign-in or order falls to the create-order placeholder.
        if (viewType == RowType.SIGN_IN_REQUIRED_TYPE.ordinal()) {
            return NoRecentOrderGuestViewHolder.create(parent, this::onSignInClicked, this::onStartOrder);
        } else if (viewType == RowType.ORDER_TYPE.ordinal()) {
            return ReorderOrderViewHolder.create(parent);
        } else {
            return NoRecentOrderViewHolder.create(parent, this::onCreateOrderClicked);
        }
    }

    /**
     * Headers have no data to bind.
     */
    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        // Placeholder holders skip binding. Order rows index the list by row alone, since there is
        // only one section.
        if (holder instanceof ReorderOrderViewHolder) {
            RecentOrder order = orders.get(row);
            ((ReorderOrderViewHolder) holder).bind(listener.getContext(), order, new OrderItemActions() {
                @Override
                public void onCallStore() {
                    listener.callStore(order);
                }

                @Override
                public void onAddFavorite() {
                    listener.openAddFavorite(order);
                }

                @Override
                public void onDispatchOrder() {
                    listener.dispatchOrderAction(order);
                }

                @Override
                public void onOpenStoreMap() {
                    listener.openStoreMap(order);
                }

                @Override
                public void onAddToBasket() {
                    listener.addToBasket(order);
                }

                // Both details callbacks open the same details screen.
                @Override
                public void onOpenDetails() {
                    listener.openOrderDetails(order);
                }

                @Override
                public void onShowDetails() {
                    listener.openOrderDetails(order);
                }

                @Override
                public void onCancelOrder() {
                    listener.confirmCancelOrder(order);
                }
            });
        }
    }

    public void submitOrders(List<RecentOrder> orders) {
        this.orders = orders;
        // A full refresh is also what shows the placeholder when the new list is empty.
        notifyDataSetChanged();
    }

    private void onCreateOrderClicked() {
        listener.openStartOrder();
    }

    /**
     * The guest placeholder's two actions differ: this one opens login, while onStartOrder opens
     * sign-up.
     */
    private void onSignInClicked() {
        listener.openLogin();
    }

    private void onStartOrder() {
        listener.openSignUp();
    }
}
