/*
 * Injection entry point that supplies a ProductListFragment's dependencies;
 * ProductListHiltFragment calls it on attach.
 */
package app.productlist;

import com.seltatix.apps.stock.views.order.menu.productlist.ProductListFragment;

public interface ProductListInjector {
    void inject(ProductListFragment fragment);
}
