/*
 * Forwards each favorites operation straight to FavoriteProductApi with no caching or mapping, so
 * failures from the suspend calls reach the caller unchanged.
 */
package favorites.api

import com.seltatix.apiFavorite.models.RetrieveSavedProductResponse
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apiFavorite.models.SavedProductRequest
import com.seltatix.nomnomsdk.auth.AuthTokenStorage

class FavoriteRepository(
    private val favoriteApi: FavoriteProductApi,
    private val tokenStorage: AuthTokenStorage
) {
    suspend fun saveProduct(request: SavedProductRequest): SavedProduct =
        favoriteApi.saveProduct(request = request)

    suspend fun getSavedProducts(): RetrieveSavedProductResponse =
        favoriteApi.fetchSavedProducts()

    /**
     * The result is Unit, taken from the delete call.
     */
    suspend fun removeSavedProduct(id: String) =
        favoriteApi.deleteSavedProduct(id)
}
