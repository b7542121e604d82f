/*
 * Declares injection of dependencies into a WaitlistSuccessFragment.
 */
package app.waitlist2;

import com.seltatix.libs.waitlist.ui.WaitlistSuccessFragment;

public interface WaitlistSuccessFragmentInjector {
    void inject(WaitlistSuccessFragment __target);
}
