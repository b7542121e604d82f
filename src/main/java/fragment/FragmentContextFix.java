package fragment;

import android.content.Context;

import ej.Preconditions;

import java.util.Set;

import wi.b_2;

public abstract class FragmentContextFix {
    public FragmentContextFix() {
    }

    /**
     * With an empty flag set, the fix is on. More than one bound value fails the precondition.
     */
    public static boolean isGetContextFixEnabled(Context context) {
        Set<Boolean> flags = ((FragmentContextFix.FlagsEntryPoint) b_2.a(context, FragmentContextFix.FlagsEntryPoint.class)).getFlags();
        Preconditions.c(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // A single bound value decides the result.
        return flags.isEmpty() ? true : (Boolean) flags.iterator().next();
    }

    public interface FlagsEntryPoint {
        Set<Boolean> getFlags();
    }
}
