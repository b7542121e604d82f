/*
 * Exposes the app review actions held by a ServiceComponent through one static provider method
 * that reads them from the component on each call.
 */
package app.context;

import app.di.ServiceComponent;
import app.review.AppReviewActions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeedbackHandlerProvider implements Factory {

    /**
     * checkNotNull rejects null review actions from the component.
     */
    public static AppReviewActions provideFeedbackHandler(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getAppReviewActions());
    }
}
