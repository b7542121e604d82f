package waitlistui;

import com.seltatix.libs.waitlist.ui.WaitlistViewModel2;

/** Key of JoinWaitlistViewModel in an activity's set of view-model keys: its class name. */
public final class JoinWaitlistViewModelKey {
    public static final String key = WaitlistViewModel2.class.getName();

    private JoinWaitlistViewModelKey() {
    }
}
