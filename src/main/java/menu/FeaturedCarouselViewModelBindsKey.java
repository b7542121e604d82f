package menu;

import app.carousel.MellaZoViewModel;

/** Key of MellaZoViewModel's provider in the view-model component's map: its class name. */
public final class FeaturedCarouselViewModelBindsKey {
    public static final String key = MellaZoViewModel.class.getName();

    private FeaturedCarouselViewModelBindsKey() {
    }
}
