/*
 * Declares the injection call that HiltFragment makes for a LocationSearchFragment.
 */
package app.hilt;

public interface FragmentInjector {
    void injectFragment(LocationSearchFragment fragment);
}
