package menu;

import app.carousel.MellaZoViewModel;

/** Key of MellaZoViewModel in an activity's set of view-model keys: its class name. */
public final class FeaturedCarouselViewModelKey {
    public static final String key = MellaZoViewModel.class.getName();

    private FeaturedCarouselViewModelKey() {
    }
}
