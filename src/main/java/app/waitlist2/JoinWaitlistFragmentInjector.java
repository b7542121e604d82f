/*
 * Declares injection of dependencies into a JoinWaitlistFragment.
 */
package app.waitlist2;

import com.seltatix.libs.waitlist.ui.JoinWaitlistFragment;

public interface JoinWaitlistFragmentInjector {
    void inject(JoinWaitlistFragment __target);
}
