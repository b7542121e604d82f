package waitlist;

import com.quavalor.texasroadhouse.R;

/**
 * Layouts that the waitlist bindings inflate.
 */
public abstract class LayoutIds {
    public static final int simple_text = R.layout.simple_text;
}
