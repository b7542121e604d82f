package menu;

/** Marks MellaZoViewModel as a view model that the activity's factory creates. */
public final class FeaturedCarouselViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private FeaturedCarouselViewModelKeyProvider() {
    }
}
