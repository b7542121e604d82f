/*
 * The constructor runs the performance startup steps in a fixed order. The app context from
 * firebaseApp.k() goes to the perf.config and perf.application entry points, and a
 * FirebaseAppStateCallback is registered. An AppStartTrace runnable is executed only when
 * remoteConfigComponent is non-null, and gauge collection starts last.
 */
package fenvonex;

import android.content.Context;

import com.google.firebase.n_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

/** Initializes the Firebase Performance SDK. */
public class PerfInitializer {
  public PerfInitializer(com.google.firebase.f_2 firebaseApp, n_2 remoteConfigComponent, Executor executor) {
    Context appContext = firebaseApp.k();

    // Initialize App Specific Configs in a singleton.
    com.google.firebase.perf.config.a_2.g().O(appContext);

    com.google.firebase.perf.application.a_2 appStateMonitor = com.google.firebase.perf.application.a_2.b();
    appStateMonitor.i(appContext);
    appStateMonitor.j(new FirebaseAppStateCallback());
    // With a null remoteConfigComponent no app start trace is set up and the executor is never
    // used.
    if (remoteConfigComponent != null) {
      AppStartTrace trace = AppStartTrace.p();
      trace.z(appContext);
      executor.execute(new AppStartTrace.c_2(trace));
    }

    SessionManager.getInstance().initializeGaugeCollection();
  }
}
