package callback;

import android.view.View;

/**
 * Click listener that a binding sets on its views: each click goes back to the binding with the
 * source id that the binding gave this listener, so one callback serves all of its views.
 */
public final class CheckoutClickListener implements View.OnClickListener {

    private final ClickCallback callback;

    private final int sourceId;

    public CheckoutClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
