/*
 * Reads menu data from MenuService and converts it to app models: the categories of a store's menu
 * and the modifier categories of one product. Neither read touches Realm; clearCache only empties
 * the cached ProductRecord table.
 */
package app.basket2;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.olosdk.Services.MenuService;

import app.basket.json.ModifierCategoryData;
import app.basket.json.ProductCategoryJson;
import app.basket.json.ProductImageJson;
import app.checkout2.ProductAvailabilityRepository;
import app.order.data.ProductRecord;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;
import java.util.List;

public class ProductRepository implements ProductAvailabilityRepository {

    /**
     * The menu's imagePath is read once and passed to every category's conversion. toList emits an
     * empty list when the menu has no categories.
     */
    @Override
    public List<ProductCategory> getAvailableProducts(Store store, Boolean includeUnavailable) {

        ProductImageJson menu = MenuService.getRestaurantMenu(store.getStoreOrderId() ,includeUnavailable);
        final String imagePath = menu.imagePath;
        return Observable.from(menu.categories)
                .map(new Func1<ProductCategoryJson, ProductCategory>() {
                    @Override
                    public ProductCategory call(ProductCategoryJson pc) {
                        return pc.toProductCategory(imagePath);
                    }
                }).toList().toBlocking().firstOrDefault(new ArrayList<ProductCategory>());
    }

    @Override
    public void clearCache() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(ProductRecord.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }


    /**
     * Returns a raw List with one converted modifier category per ModifierCategoryData, in service
     * order; an empty array gives an empty list.
     */
    @Override
    public List isProductAvailable(Product product, boolean includeUnavailable) {
        ModifierCategoryData[] modifierCategoryData = MenuService.getProductModifiers(product.getProductId(), includeUnavailable);
        List ret = new ArrayList<>();
        for (ModifierCategoryData modifierCategoryDatum : modifierCategoryData) {
            ret.add(modifierCategoryDatum.toProductModifierCategory());
        }
        return ret;
    }
}
