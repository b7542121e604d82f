package elsator

import kotlinx.coroutines.flow.Flow

/** The promotion for the dashboard's hero. */
interface ElsaTorRepository {
    fun fetchPromos(): Flow<PromoData>
}
