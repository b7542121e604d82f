package waitlistui;

import com.seltatix.libs.waitlist.ui.JoinWaitlistViewModel;

/** Key of JoinWaitlistViewModel's provider in the view-model component's map: its class name. */
public final class JoinWaitlistViewModelBindsKey {
    public static final String key = JoinWaitlistViewModel.class.getName();

    private JoinWaitlistViewModelBindsKey() {
    }
}
