package app.ui;

/**
 * Holds the screen a presenter drives while that screen is shown; view is null once it is
 * detached, and presenters check for that.
 */
public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        takeView(view);
    }

    public void takeView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
