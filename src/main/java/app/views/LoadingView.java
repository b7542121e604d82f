/*
 * Display-state callbacks for a screen that loads data: loading, progress, content, empty, error,
 * filters and retry.
 */
package app.views;

import java.util.Map;

public interface LoadingView {
    void hideContent();

    void hideLoading();

    void hideProgress();

    void retry();

    void showContent();

    void showEmpty();

    void showError(Throwable error);

    void showFilters(Map filters);

    void showLoading();
}
