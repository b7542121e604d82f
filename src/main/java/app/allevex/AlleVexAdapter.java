/*
 * Feeds a one-section list of favorite orders to a RecyclerView through SectionedAdapter's
 * index-path callbacks. The section always reports at least one row, so an empty order list is
 * drawn as a single placeholder row whose two buttons both call the fragment's openLogin.
 * setOrders replaces the list and forces a full rebind, and each bind reads the list size again to
 * pick the row type.
 */
package app.allevex;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.apps.stock.DrabeLioApplication;

import app.dashboard.FavoriteOrderListener;
import app.orders.EmptyFavoritesViewHolder;
import app.orders.FavoriteOrderViewHolder;

import java.util.Collections;
import java.util.List;

import app.sections.IndexPath;
import app.sections.SectionedAdapter;

public class AlleVexAdapter extends SectionedAdapter {

    private AlleVexFragment fragment;

    /**
     * Starts as the shared immutable empty list, so counts and view types work before setOrders is
     * first called; the elements are cast to FavoriteOrder only when bound.
     */
    private List orders = Collections.EMPTY_LIST;
    public AlleVexAdapter(AlleVexFragment fragment, FavoriteOrderListener callback) {
        this.callback = callback;
        this.fragment = fragment;
    }

    FavoriteOrderListener callback;

    @Override
    public void onBindHeader(RecyclerView.ViewHolder viewHolder, int section) {

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, IndexPath indexPath) {
        // The row number indexes orders directly, and holders of any other type are left unbound.
        int position = indexPath.getRow();
        if(viewHolder instanceof FavoriteOrderViewHolder) {
            FavoriteOrderViewHolder holder = (FavoriteOrderViewHolder) viewHolder;
            holder.bind((FavoriteOrder) orders.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionViewHolder(ViewGroup viewGroup, int type) {
        // Any type other than NO_FAVORITES gets an order-row holder wired to the listener; the
        // placeholder captures the login state at the moment it is created.
        if (type == ViewType.NO_FAVORITES.ordinal()) {
            return EmptyFavoritesViewHolder.create(viewGroup,
                    DrabeLioApplication.isLoggedIn(), this::onAddOrderClick,
                    this::onBrowseMenuClick);
        }
        return FavoriteOrderViewHolder.create(viewGroup, callback);
    }

    @Override
    public int viewTypeFor(IndexPath indexPath) {
        // The type depends only on whether the list is empty, never on the row: with 3 orders
        // every row is ORDER_TYPE, and with 0 the single row is NO_FAVORITES.
        ViewType viewType = (orders.size() > 0) ? ViewType.ORDER_TYPE : ViewType.NO_FAVORITES;
        return viewType.ordinal();
    }

    private void onAddOrderClick() {
        fragment.openLogin();
    }

    private void onBrowseMenuClick() {
        fragment.openLogin();
    }

    @Override
    public int getHeaderViewType(int section) {
        // Headers take whatever type the base adapter's getHeaderType returns, and onBindHeader
        // leaves them unbound.
        return getHeaderType();
    }


    @Override
    public int getCountInSection(int section) {

        // Never below 1, so an empty list still yields the placeholder row: 0 orders gives 1, and
        // 5 orders gives 5.
        return Math.max(orders.size(), 1);
    }

    @Override
    public int getSectionCount() {
        return 1;
    }



    /**
     * Keeps the caller's list reference rather than a copy, then rebinds everything; a null list
     * would make the later size checks throw.
     */
    public void setOrders(List orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * The ordinals of these constants serve as the RecyclerView view-type ids, so reordering them
     * changes the ids.
     */
    private enum ViewType {
        ORDER_TYPE,
        NO_FAVORITES
    }
}
