/*
 * Builds the ServiceRegistry by passing seven repositories to
 * RepositoriesFactory.createRepositories in a fixed order, with the DelegatingUserStoreRepository
 * first, and throws NullPointerException if the factory returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.BasketRepository;
import app.checkout.repository.CreditCardRepository;
import app.checkout.repository.DeliveryAddressRepository;
import app.checkout.repository.ReferralRepository;
import app.checkout.repository.SurveyRepository;
import waitlist.WaitlistRepository;

public abstract class ServiceRegistryProvider implements Factory {

    /**
     * Every argument is forwarded unchanged and none is checked for null here; only the returned
     * registry is checked.
     */
    public static ServiceRegistry provideServiceRegistry(RepositoriesFactory repositoriesFactory, DelegatingUserStoreRepository userStoreRepository, DeliveryAddressRepository deliveryAddressRepository, CreditCardRepository creditCardRepository, WaitlistRepository waitlistRepository, BasketRepository basketRepository, SurveyRepository surveyRepository, ReferralRepository referralRepository) {
        return Preconditions.checkNotNull(repositoriesFactory.createRepositories(userStoreRepository, deliveryAddressRepository, creditCardRepository, waitlistRepository, basketRepository, surveyRepository, referralRepository));
    }
}
