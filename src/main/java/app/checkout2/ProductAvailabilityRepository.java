/*
 * Repository contract for a store's product categories and a product availability check;
 * forceOnline is a boxed Boolean and so may be passed null.
 */
package app.checkout2;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.List;

/**
 * Repository for product availability
 */
public interface ProductAvailabilityRepository extends BaseRepository {
    List<ProductCategory> getAvailableProducts(Store store, Boolean forceOnline);

    List isProductAvailable(Product product, boolean allowOffline);
}
