package app.ui;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the screen a presenter drives while that screen is shown; view is null once it is
 * detached, and presenters check for that.
 */
public class BasePresenter<V> {
    protected V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** Keeps a running load, so that it belongs to this presenter. */
    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void attachView(V view) {
        takeView(view);
    }

    public void takeView(V view) {
        this.view = view;
    }

    public void detachView() {
        subscriptions.clear();
        this.view = null;
    }
}
