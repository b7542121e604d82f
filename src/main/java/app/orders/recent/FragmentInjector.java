package app.orders.recent;

import androidx.annotation.NonNull;

/**
 * InjectedOrderFragment casts its component to this to inject RecentOrdersFragment2.
 */
public interface FragmentInjector {

    void injectInto(@NonNull RecentOrdersFragment2 fragment);
}
