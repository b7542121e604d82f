/*
 * Declares the operations for binding a ProductListView, releasing it, choosing a category by id
 * with a close flag, and reading the selected category.
 */
package app.productlist;

import com.seltatix.apps.stock.views.order.menu.productlist.ProductListView;

import app.checkout.order.ProductCategoryViewItem;

public interface ProductListContract {
    void setView(ProductListView view);

    void releaseView();

    void selectCategory(long id, boolean shouldClose);

    ProductCategoryViewItem getSelectedCategory();
}
