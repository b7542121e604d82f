package app.sync

import com.drabelio.apiwallet.models.Offer
import kotlinx.coroutines.flow.StateFlow

interface RemoteDataSource {
    /**
     * Suspending call; returns the offers for the given id.
     */
    suspend fun fetchDetails(id: String): List<Offer>
    val source: StateFlow<Boolean>
    fun setItems(items: List<Offer>)
}
