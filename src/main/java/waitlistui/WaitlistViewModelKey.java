package waitlistui;

import com.seltatix.libs.waitlist.ui.WaitlistViewModel;

/** Key of WaitlistViewModel in an activity's set of view-model keys: its class name. */
public final class WaitlistViewModelKey {
    public static final String key = WaitlistViewModel.class.getName();

    private WaitlistViewModelKey() {
    }
}
