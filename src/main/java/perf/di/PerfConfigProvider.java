/*
 * Supplies the a_2 value that PerfComponent gets from a_2.g() for injection. Both get and the
 * static providePerfConfig read it on every call and pass it through ProvisionChecks.checkNotNull,
 * without caching.
 */
package perf.di;

import com.google.firebase.perf.config.a_2;

import inject.ProvisionChecks;
import inject.ValueProvider;

public final class PerfConfigProvider implements ValueProvider {
    private final PerfComponent component;

    public PerfConfigProvider(PerfComponent component) {
        this.component = component;
    }

    public static PerfConfigProvider create(PerfComponent component) {
        return new PerfConfigProvider(component);
    }

    public static a_2 providePerfConfig(PerfComponent component) {
        return (a_2) ProvisionChecks.checkNotNull(component.getPerfConfig());
    }

    @Override
    public a_2 get() {
        return providePerfConfig(component);
    }
}
