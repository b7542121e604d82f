/*
 * Builds a ServiceRegistry by passing all seven repositories to RepositoriesImpl. A new registry
 * is made on each call, and the repositories themselves are reused, not created.
 */
package app.di

import app.checkout.repository.BasketRepository
import app.checkout.repository.CreditCardRepository
import app.checkout.repository.DeliveryAddressRepository
import app.checkout.repository.ReferralRepository
import app.checkout.repository.SurveyRepository
import waitlist.WaitlistRepository

class RepositoriesFactory {

    fun createRepositories(
        appUserStoreCompositeRepository: DelegatingUserStoreRepository,
        deliveryAddressRepository: DeliveryAddressRepository,
        creditCardRepository: CreditCardRepository,
        waitlistRepository: WaitlistRepository,
        basketRepository: BasketRepository ,
        surveyRepository: SurveyRepository,
        referralRepository: ReferralRepository
    ): ServiceRegistry {
        // Arguments are positional, so their order must keep matching the RepositoriesImpl
        // constructor parameters.
        return RepositoriesImpl(
            appUserStoreCompositeRepository, deliveryAddressRepository,
            creditCardRepository, waitlistRepository , basketRepository , surveyRepository,
            referralRepository)
    }
}
