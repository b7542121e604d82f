/*
 * Reads the app-wide set of bindings for the fragment getContext fix flag through a Hilt entry
 * point and reduces it to one boolean.
 */
package fragment;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.Preconditions;

import java.util.Set;


public abstract class FragmentContextFix {
    public FragmentContextFix() {
    }

    public static boolean isGetContextFixEnabled(Context context) {
        Set<Boolean> flags = EntryPointAccessors.fromApplication(context, FragmentContextFix.FlagsEntryPoint.class).getDisableFragmentGetContextFix();
        // At most one binding is allowed; two or more throw IllegalStateException with this
        // message.
        Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // An empty set yields true; otherwise the single bound value is returned as is.
        return flags.isEmpty() ? true : flags.iterator().next();
    }

    public interface FlagsEntryPoint {
        Set<Boolean> getDisableFragmentGetContextFix();
    }
}
