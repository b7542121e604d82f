/*
 * Declares the saved-product endpoints as Retrofit suspend calls: POST a request to save one, GET
 * the whole list, and DELETE one by id substituted into the path.
 */
package favorites.api

import com.seltatix.apiFavorite.models.RetrieveSavedProductResponse
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apiFavorite.models.SavedProductRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoriteProductApi {

    @POST("olo/users/savedproducts")
    suspend fun saveProduct(
        @Body request: SavedProductRequest,
    ): SavedProduct

    @GET("olo/users/savedproducts")
    suspend fun fetchSavedProducts(): RetrieveSavedProductResponse

    /**
     * Returns nothing; with a suspend call, a non-success status surfaces as an exception.
     */
    @DELETE("olo/users/savedproducts/{id}")
    suspend fun deleteSavedProduct(
        @Path("id") id: String
    )

}
