package forcedupdate;

import com.seltatix.apps.stock.views.resolver.ScreenResolutionViewModel;

/** Key of ForcedUpdateViewModel's provider in the view-model component's map: its class name. */
public final class ForcedUpdateViewModelBindsKey {
    public static final String key = ScreenResolutionViewModel.class.getName();

    private ForcedUpdateViewModelBindsKey() {
    }
}
