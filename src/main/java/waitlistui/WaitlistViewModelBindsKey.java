package waitlistui;

import com.seltatix.libs.waitlist.ui.WaitlistViewModel;

/** Key of WaitlistViewModel's provider in the view-model component's map: its class name. */
public final class WaitlistViewModelBindsKey {
    public static final String key = WaitlistViewModel.class.getName();

    private WaitlistViewModelBindsKey() {
    }
}
