package waitlistui;

import com.seltatix.libs.waitlist.ui.WaitlistJoinViewModel;

/** Key of WaitlistJoinViewModel's provider in the view-model component's map: its class name. */
public final class JoinWaitlistViewModelBindsKey {
    public static final String key = WaitlistJoinViewModel.class.getName();

    private JoinWaitlistViewModelBindsKey() {
    }
}
