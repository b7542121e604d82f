/*
 * Supplies the shared SessionManager through PerfComponent for injection. Both get and the static
 * provideSessionManager fetch it from SessionManager.getInstance on every call and pass it through
 * ProvisionChecks.checkNotNull.
 */
package perf.di;

import com.google.firebase.perf.session.SessionManager;

import inject.ProvisionChecks;
import inject.ValueProvider;

public final class SessionManagerProvider implements ValueProvider {
    private final PerfComponent component;

    public SessionManagerProvider(PerfComponent component) {
        this.component = component;
    }

    public static SessionManagerProvider create(PerfComponent component) {
        return new SessionManagerProvider(component);
    }

    public static SessionManager provideSessionManager(PerfComponent component) {
        return (SessionManager) ProvisionChecks.checkNotNull(component.getSessionManager());
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(component);
    }
}
