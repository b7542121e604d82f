package forcedupdate;

import com.seltatix.apps.stock.views.resolver.ScreenResolutionViewModel;

/** Key of ForcedUpdateViewModel in an activity's set of view-model keys: its class name. */
public final class ForcedUpdateViewModelKey {
    public static final String key = ScreenResolutionViewModel.class.getName();

    private ForcedUpdateViewModelKey() {
    }
}
