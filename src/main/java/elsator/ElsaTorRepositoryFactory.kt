package elsator

import kotlinx.coroutines.flow.flow
import promoapi.ElsaTorApi
import promoapi.ElsaTorConfig

/** Module that makes the promo repository over the promo API. */
class ElsaTorRepositoryFactory {

    /** Emits the newest promotion the API sends; none when it sends none or can't be reached. */
    fun provideRepository(api: ElsaTorApi, config: ElsaTorConfig): ElsaTorRepository = object : ElsaTorRepository {
        override fun fetchPromos() = flow<PromoData> {
            runCatching { api.promos() }.getOrNull()?.firstOrNull()?.let { emit(it) }
        }
    }
}
