package home;

import app.dashboard.PromoViewModel;

/** Key of PromoViewModel's provider in the view-model component's map: its class name. */
public final class PromoViewModelBindsKey {
    public static final String key = PromoViewModel.class.getName();

    private PromoViewModelBindsKey() {
    }
}
