package app.sync

import com.drabelio.apiwallet.models.Offer
import kotlinx.coroutines.flow.StateFlow

interface RemoteDataSource {
    /**
     * Suspending call; returns the offers of the given brand.
     */
    suspend fun fetchDetails(brandId: String): List<Offer>
    val source: StateFlow<Boolean>
    fun setItems(offers: List<Offer>)
}
