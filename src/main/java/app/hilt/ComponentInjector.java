/*
 * Declares the injection call that HiltWrappedFragment makes for a LocationSearchDialogFragment.
 */
package app.hilt;

public interface ComponentInjector {
    void injectComponent(LocationSearchDialogFragment component);
}
