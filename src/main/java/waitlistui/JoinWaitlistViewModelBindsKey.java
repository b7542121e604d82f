package waitlistui;

import com.seltatix.libs.waitlist.ui.WaitlistViewModel2;

/** Key of JoinWaitlistViewModel's provider in the view-model component's map: its class name. */
public final class JoinWaitlistViewModelBindsKey {
    public static final String key = WaitlistViewModel2.class.getName();

    private JoinWaitlistViewModelBindsKey() {
    }
}
