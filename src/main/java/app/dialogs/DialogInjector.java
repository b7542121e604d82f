/*
 * Called from HiltDialogFragment.inject at most once per fragment, to fill an AppReviewDialog's
 * dependencies.
 */
package app.dialogs;

public interface DialogInjector {
  void injectDialog(AppReviewDialog dialog);
}
