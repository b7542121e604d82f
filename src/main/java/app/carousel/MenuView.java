/*
 * Screen contract that MenuPresenter calls to show loading, error, empty and loaded menu states.
 */
package app.carousel;

import java.util.List;

public interface MenuView {

    void showLoading();

    void hideLoading();

    void showError(Exception e);

    void showDisclaimers(List disclaimers);

    void setProducts(List products);

    void setCategories(List categories);

    void showEmptyState();
}
