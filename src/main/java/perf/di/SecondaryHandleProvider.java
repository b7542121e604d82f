/*
 * Supplies the secondary ComponentHandle held by a PerfComponent for injection. Both get and the
 * static provideSecondaryHandle read it on every call and pass it through
 * ProvisionChecks.checkNotNull, without caching.
 */
package perf.di;

import components.ComponentHandle;

import inject.ProvisionChecks;
import inject.ValueProvider;

public final class SecondaryHandleProvider implements ValueProvider {
    private final PerfComponent component;

    public SecondaryHandleProvider(PerfComponent component) {
        this.component = component;
    }

    public static SecondaryHandleProvider create(PerfComponent component) {
        return new SecondaryHandleProvider(component);
    }

    public static ComponentHandle provideSecondaryHandle(PerfComponent component) {
        return (ComponentHandle) ProvisionChecks.checkNotNull(component.getSecondaryHandle());
    }

    @Override
    public ComponentHandle get() {
        return provideSecondaryHandle(component);
    }
}
