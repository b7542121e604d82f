/*
 * Declares injection of dependencies into a ConfirmWaitlistTimeFragment.
 */
package app.waitlist2;

import com.seltatix.libs.waitlist.ui.ConfirmWaitlistTimeFragment;

public interface ConfirmWaitlistTimeFragmentInjector {
    void inject(ConfirmWaitlistTimeFragment __target);
}
