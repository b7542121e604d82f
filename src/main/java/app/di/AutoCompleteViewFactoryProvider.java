package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.AutoCompleteViewFactory;

public abstract class AutoCompleteViewFactoryProvider implements Factory {

    /**
     * Comes from PlacesModule.createAutoCompleteViewFactory, which returns a new instance per call.
     */
    public static AutoCompleteViewFactory provideAutoCompleteViewFactory(PlacesModule placesModule) {
        return Preconditions.checkNotNull(placesModule.createAutoCompleteViewFactory());
    }
}
