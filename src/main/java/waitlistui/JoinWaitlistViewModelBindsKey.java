package waitlistui;

import com.seltatix.libs.waitlist.ui.JoinWaitListViewModel;

/** Key of JoinWaitlistViewModel's provider in the view-model component's map: its class name. */
public final class JoinWaitlistViewModelBindsKey {
    public static final String key = JoinWaitListViewModel.class.getName();

    private JoinWaitlistViewModelBindsKey() {
    }
}
