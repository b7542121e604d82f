/*
 * Declares the inject call that HiltFragment makes on its generated component after casting the
 * component to this type.
 */
package app.checkout;

public interface FragmentInjector {
  void inject(OrderTimeSelectionFragment unused);
}
