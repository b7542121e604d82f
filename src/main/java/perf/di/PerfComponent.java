/*
 * Holds the objects that the provider classes in this package hand out. Four of them are fixed at
 * construction. The other three come from static accessors each time a getter is called. The
 * getters are package-private, so only code in this package reaches them.
 */
package perf.di;

import com.google.firebase.f_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.a_2;
import com.google.firebase.perf.session.SessionManager;

import components.ComponentHandle;

import events.EventLogger;

public class PerfComponent {
    private final f_2 firebaseApp;
    private final EventLogger eventLogger;
    private final ComponentHandle primaryHandle;
    private final ComponentHandle secondaryHandle;

    public PerfComponent(f_2 firebaseApp, EventLogger eventLogger, ComponentHandle primaryHandle, ComponentHandle secondaryHandle) {
        this.firebaseApp = firebaseApp;
        this.eventLogger = eventLogger;
        this.primaryHandle = primaryHandle;
        this.secondaryHandle = secondaryHandle;
    }

    /**
     * Not stored: every call asks a_2.g() again.
     */
    a_2 getPerfConfig() {
        return a_2.g();
    }

    f_2 getFirebaseApp() {
        return this.firebaseApp;
    }

    EventLogger getEventLogger() {
        return this.eventLogger;
    }

    ComponentHandle getPrimaryHandle() {
        return this.primaryHandle;
    }

    /**
     * This and getSessionManager return the library's shared instances rather than values passed
     * to the constructor.
     */
    RemoteConfigManager getRemoteConfig() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    ComponentHandle getSecondaryHandle() {
        return this.secondaryHandle;
    }
}
