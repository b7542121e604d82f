/*
 * Fetches a brand's offers, marks each one against the viewed IDs kept in preferences, and
 * publishes through source whether any fetched offer is still unviewed. setItems stores the given
 * offers' IDs as viewed and sets that flag back to false.
 */
package app.sync

import app.analytics.PreferencesRepository
import logging.Logger
import app.offers.OfferApi
import com.drabelio.apiwallet.models.Offer
import com.drabelio.apiwallet.models.OfferResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WalletOfferRepository(
    private val walletApi: OfferApi,
    private val preferencesRepository: PreferencesRepository
) : RemoteDataSource {
    /**
     * Set to true by fetchDetails when some fetched offer is unviewed, and back to false by
     * setItems.
     */
    private val loadingState = MutableStateFlow(false)

    override val source: StateFlow<Boolean> = loadingState

    override fun setItems(offers: List<Offer>) {
        val offerIds = offers.map { it.id }
        preferencesRepository.addViewedOffers(offerIds)
        loadingState.value = false
    }

    override suspend fun fetchDetails(brandId: String): List<Offer> {
        val response: OfferResponse
        try {
            response = walletApi.fetchOffers(brandId)
        } catch (e: Exception) {
            Logger.d(e.message)
            return emptyList()
        }

        try {
            val offerIds = preferencesRepository.getViewedOffers()
            val offers = response.offers
                .map {
                    // apply changes hasBeenViewed on each offer object itself and returns that
                    // same object, so the list holds the response's offers.
                    it.offer.apply {
                        hasBeenViewed = offerIds.contains(id)
                    }
                }

            // true while at least one offer has not been viewed yet
            loadingState.value = offers.isNotEmpty() && offers.any { !it.hasBeenViewed }

            return offers
        } catch (e: Exception) {
            Logger.d(e.message)
            return emptyList()
        }
    }
}
