/*
 * Supplies the EventLogger held by a PerfComponent for injection. Both get and the static
 * provideEventLogger read it from the component on every call and pass it through
 * ProvisionChecks.checkNotNull; nothing is cached.
 */
package perf.di;

import events.EventLogger;

import inject.ProvisionChecks;
import inject.ValueProvider;

public final class EventLoggerProvider implements ValueProvider {
    private final PerfComponent component;

    public EventLoggerProvider(PerfComponent component) {
        this.component = component;
    }

    public static EventLoggerProvider create(PerfComponent component) {
        return new EventLoggerProvider(component);
    }

    public static EventLogger provideEventLogger(PerfComponent component) {
        return (EventLogger) ProvisionChecks.checkNotNull(component.getEventLogger());
    }

    @Override
    public EventLogger get() {
        return provideEventLogger(component);
    }
}
