/*
 * Called from HiltFragment.inject at most once per fragment, to fill a NegativeFeedbackDialog's
 * dependencies.
 */
package app.dialogs;

public interface FragmentInjector {
  void injectFragment(NegativeFeedbackDialog fragment);
}
