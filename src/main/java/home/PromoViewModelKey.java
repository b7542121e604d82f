package home;

import app.dashboard.PromoViewModel;

/** Key of PromoViewModel in an activity's set of view-model keys: its class name. */
public final class PromoViewModelKey {
    public static final String key = PromoViewModel.class.getName();

    private PromoViewModelKey() {
    }
}
