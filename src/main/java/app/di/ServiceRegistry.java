/*
 * Exposes four repositories through four abstract getters, and every default method is an alias
 * for one of them. Five aliases return the UserRepository from getConfig, two return the
 * StoreRepository from getLocationStore, one returns the waitlist repository and one the credit
 * card repository. An implementation supplies only the four getters, and each alias returns
 * whatever its getter returns on that call.
 */
package app.di;

import app.checkout.repository.CreditCardRepository;
import repository.StoreRepository;
import user.UserRepository;
import waitlist.WaitlistRepository;

public interface ServiceRegistry {

    UserRepository getConfig();

    CreditCardRepository getOrderStore();

    StoreRepository getLocationStore();

    WaitlistRepository getSession();

    // The same repositories under the names the screens reach them by, as the application's
    // session component.

    default UserRepository getUserSession() {
        return getConfig();
    }

    default UserRepository getUserRepository() {
        return getConfig();
    }

    default UserRepository authManager() {
        return getConfig();
    }

    default UserRepository accountManager() {
        return getConfig();
    }

    default UserRepository getUserManager() {
        return getConfig();
    }

    default WaitlistRepository waitlistService() {
        return getSession();
    }

    default StoreRepository dataManager() {
        return getLocationStore();
    }

    default StoreRepository storeRepository() {
        return getLocationStore();
    }

    default CreditCardRepository creditCardStore() {
        return getOrderStore();
    }
}
