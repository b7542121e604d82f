package waitlistui;

import com.seltatix.libs.waitlist.ui.WaitlistJoinViewModel;

/** Key of WaitlistJoinViewModel in an activity's set of view-model keys: its class name. */
public final class JoinWaitlistViewModelKey {
    public static final String key = WaitlistJoinViewModel.class.getName();

    private JoinWaitlistViewModelKey() {
    }
}
