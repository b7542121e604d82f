package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.AutoCompleteViewFactory;

public abstract class AutoCompleteViewFactoryProvider implements Factory {

    /**
     * Comes from StoreFactory.createAutoCompleteViewFactory, which returns a new instance per call.
     */
    public static AutoCompleteViewFactory provideAutoCompleteViewFactory(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createAutoCompleteViewFactory());
    }
}
