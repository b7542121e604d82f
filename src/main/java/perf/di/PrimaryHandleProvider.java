/*
 * Supplies the primary ComponentHandle held by a PerfComponent for injection. Both get and the
 * static providePrimaryHandle read it on every call and pass it through
 * ProvisionChecks.checkNotNull, without caching.
 */
package perf.di;

import components.ComponentHandle;

import inject.ProvisionChecks;
import inject.ValueProvider;

public final class PrimaryHandleProvider implements ValueProvider {
    private final PerfComponent component;

    public PrimaryHandleProvider(PerfComponent component) {
        this.component = component;
    }

    public static PrimaryHandleProvider create(PerfComponent component) {
        return new PrimaryHandleProvider(component);
    }

    public static ComponentHandle providePrimaryHandle(PerfComponent component) {
        return (ComponentHandle) ProvisionChecks.checkNotNull(component.getPrimaryHandle());
    }

    @Override
    public ComponentHandle get() {
        return providePrimaryHandle(component);
    }
}
