package waitlistui;

import com.seltatix.libs.waitlist.ui.JoinWaitlistViewModel;

/** Key of JoinWaitlistViewModel in an activity's set of view-model keys: its class name. */
public final class JoinWaitlistViewModelKey {
    public static final String key = JoinWaitlistViewModel.class.getName();

    private JoinWaitlistViewModelKey() {
    }
}
