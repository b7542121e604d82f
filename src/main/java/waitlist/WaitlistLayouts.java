package waitlist;

import com.quavalor.texasroadhouse.R;

/** Layouts of the waitlist screens. */
public abstract class WaitlistLayouts {
    public static final int CONFIRM_WAITLIST_TIME = R.layout.fragment_confirm_waitlist_time;
}
