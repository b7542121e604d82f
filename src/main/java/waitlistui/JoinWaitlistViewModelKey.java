package waitlistui;

import com.seltatix.libs.waitlist.ui.JoinWaitListViewModel;

/** Key of JoinWaitlistViewModel in an activity's set of view-model keys: its class name. */
public final class JoinWaitlistViewModelKey {
    public static final String key = JoinWaitListViewModel.class.getName();

    private JoinWaitlistViewModelKey() {
    }
}
