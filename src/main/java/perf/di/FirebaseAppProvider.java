/*
 * Supplies the f_2 value held by a PerfComponent for injection. Both get and the static
 * provideFirebaseApp read it on every call and pass it through ProvisionChecks.checkNotNull,
 * without caching.
 */
package perf.di;

import com.google.firebase.f_2;

import inject.ProvisionChecks;
import inject.ValueProvider;

public final class FirebaseAppProvider implements ValueProvider {
    private final PerfComponent component;

    public FirebaseAppProvider(PerfComponent component) {
        this.component = component;
    }

    public static FirebaseAppProvider create(PerfComponent component) {
        return new FirebaseAppProvider(component);
    }

    public static f_2 provideFirebaseApp(PerfComponent component) {
        return (f_2) ProvisionChecks.checkNotNull(component.getFirebaseApp());
    }

    @Override
    public f_2 get() {
        return provideFirebaseApp(component);
    }
}
