/*
 * Static setter that stores the given AppReviewActions in a NegativeFeedbackDialog's
 * appReviewActions field, replacing any earlier value.
 */
package app.dialogs;

import app.review.AppReviewActions;

public abstract class FragmentFactoryInjection {
  public static void injectAppReviewActions(NegativeFeedbackDialog instance, AppReviewActions appReviewActions) {
    instance.appReviewActions = appReviewActions;
  }
}
