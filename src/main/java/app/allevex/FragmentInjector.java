/*
 * Declares the injection entry point that HiltFragmentBase casts its generated component to,
 * taking an AlleVexFragment.
 */
package app.allevex;

public interface FragmentInjector {
    void inject(AlleVexFragment fragment);
}
