/*
 * Implements ServiceRegistry by returning the repositories it was constructed with, creating
 * nothing itself. One DelegatingUserStoreRepository instance serves as both the UserRepository and
 * the StoreRepository, so getConfig and getLocationStore return the same object.
 */
package app.di

import app.checkout.repository.BasketRepository
import app.checkout.repository.CreditCardRepository
import app.checkout.repository.DeliveryAddressRepository
import app.checkout.repository.ReferralRepository
import app.checkout.repository.SurveyRepository
import user.UserRepository
import repository.StoreRepository
import waitlist.WaitlistRepository

class RepositoriesImpl(
    private val _appUserStoreCompositeRepository: DelegatingUserStoreRepository,
    private val _deliveryAddressRepository: DeliveryAddressRepository,
    private val _creditCardRepository: CreditCardRepository,
    private val _waitlistRepository: WaitlistRepository,
    private val _basketRepository: BasketRepository,
    private val _surveyRepository: SurveyRepository,
    private val _referralRepository: ReferralRepository
) : ServiceRegistry {

    /**
     * getSession maps to the waitlist repository, and getOrderStore further down maps to the
     * credit card repository.
     */
    override fun getSession(): WaitlistRepository {
        return _waitlistRepository
    }

    /**
     * This is the same instance that getLocationStore returns, only typed as UserRepository.
     */
    override fun getConfig(): UserRepository {
        return _appUserStoreCompositeRepository
    }

    override fun getLocationStore(): StoreRepository {
        return _appUserStoreCompositeRepository
    }

    override fun getOrderStore(): CreditCardRepository {
        return _creditCardRepository
    }
}
