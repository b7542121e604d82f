/*
 * Watches the user's authentication status and resets session data when a user goes from
 * authenticated to not authenticated. On that reset it drops the cached ordering token and calls
 * each data manager's cache-clearing method. Each clean-up step has its own try/catch, so a
 * failure is logged and the next step still runs. getToken and getUser serve callers while signed
 * in, and getToken throws UserNotAuthenticated otherwise. getInstance returns null until
 * initialize has run.
 */
package app.data;

import com.seltatix.DrabeLioCoreSDK.Errors.UserNotAuthenticated;

import java.util.concurrent.Executors;

import app.account.ConfigRepository;
import user.UserRepository;
import account.Outcome;
import app.location.UserProfile;
import logging.Logger;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AppInitializer {

    private static AppInitializer instance;
    private UserRepository authRepository;
    private CompositeSubscription subscriptions;
    private ConfigRepository configRepository;
    private String token;

    private String configToken;
    private UserRepository pendingAuth;

    public static void initialize(UserRepository userRepo, ConfigRepository configRepo, String configToken) {
        // Later calls are ignored, so the repositories and configToken stay those of the first
        // call.
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }
        instance = new AppInitializer(userRepo, configRepo);
        instance.configToken = configToken;

    }

    private AppInitializer(UserRepository userRepo, ConfigRepository configRepo) {
        this.subscriptions = new CompositeSubscription();
        this.configToken = "";
        this.pendingAuth = null;
        this.authRepository = userRepo;
        this.configRepository = configRepo;
        // The auth subscription starts inside the constructor, so status changes are watched from
        // the moment the instance exists.
        subscribeAuth();
    }

    /**
     * Only true ever arrives here, once for each change from authenticated to not authenticated,
     * and clearSession then runs on the computation scheduler.
     */
    private void onAuthChanged(Boolean authenticated) {
        if (authenticated) {
            clearSession();
        }
    }

    private void subscribeAuth() {
        // authRepository must also be an app.auth.UserRepository, or this cast throws
        // ClassCastException during construction. Statuses are compared on one dedicated thread,
        // and concatMap keeps them in order.
        this.subscriptions.add(((app.auth.UserRepository) this.authRepository).authStatusChanges()
                .observeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
                .concatMap(new Func1() {

                    // Holds the previous status and is null before the first one, so the first
                    // status never emits. Example: signed in followed by signed out emits true,
                    // while signed out as the first status emits nothing.
                    private Outcome inselectPreviousStatus = null;

                    // emits only when the status turns from authenticated to not authenticated
                    public Observable onAuthStatus(Outcome authStatus) {
                        Outcome lastPreviousStatus = inselectPreviousStatus;
                        inselectPreviousStatus = authStatus;
                        if (lastPreviousStatus != null && lastPreviousStatus.isAuthenticated() && !inselectPreviousStatus.isAuthenticated()) {
                            return Observable.just(true);
                        }
                        return Observable.empty();
                    }

                    @Override
                    public Object call(Object authStatus) {
                        return onAuthStatus((Outcome) authStatus);
                    }
                })
                .observeOn(Schedulers.computation())
                .subscribe(authenticated -> onAuthChanged((Boolean) authenticated)));
    }

    private void clearSession() {
        // The signed-out user's ordering token goes with the session; the next sign-in fetches its own.
        token = null;
        // these lookups never return an instance, so each step ends in a NullPointerException
        try {
            DefaultServiceLocator.getDefaultLocator();
            throw new NullPointerException();
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            CheckoutSession.getCurrent();
            throw new NullPointerException();
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            OrderHistoryManager.getInstance().clearCache();
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            StoreManager2.getInstance().clearStores();
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            BasketManager.getInstance().resetBasket();
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            FavoriteOrderManager.getInstance().clearCache();
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            MenuManager.getInstance().clearCache();
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            DefaultProviderHolder.getDefaultProvider();
            throw new NullPointerException();
        } catch (Exception e) {
            Logger.error(e);
        }


    }

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Lets the checked UserNotAuthenticated, or anything thrown by isAuthenticated, leave methods
     * that declare no exception.
     */
    private void requireAuth() {
        try {
            if (!isAuthenticated()) {
                throw new UserNotAuthenticated();
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword here only satisfies the compiler's flow
            // check.
            throw rethrow(thrown);
        }
    }

    /**
     * Null when signed out, and can also be null when getCurrentUserOrNull finds no user.
     */
    public UserProfile getUser() {
        if (authRepository.isSignedIn()) {
            return authRepository.getCurrentUserOrNull();
        }
        return null;
    }

    /**
     * Throws UserNotAuthenticated when not signed in, although the signature declares no
     * exception. The signed-in user's ordering token is fetched from the user repository on first
     * use and kept until sign-out.
     */
    public String getToken(String tokenSource) {
        requireAuth();
        if (token == null) {
            token = authRepository.fetchOloToken();
        }
        return token;
    }

    public boolean isAuthenticated() {
        return authRepository.isSignedIn();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so thrown leaves unchanged; T is inferred as RuntimeException
        // at the call site, so callers need no throws clause.
        throw (T) thrown;
    }
}
