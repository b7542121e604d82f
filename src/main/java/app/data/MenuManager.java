/*
 * Loads store menus (lists of ProductCategory) and per-product modifier categories from a
 * ProductAvailabilityRepository. It keeps in-memory indexes of menus by store name, products by
 * id, modifier lists by product id and modifiers by id. loadMenu is the only path that fills
 * menusByStore and productsById. getMenu and getProducts go through it in CachedData mode, so the
 * first call for a store fetches and later calls reuse the stored list. getProductModifiers fills
 * the two modifier maps. Only fetches broadcast MenuDownloaded, and cache hits return without one.
 */
package app.data;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Action1;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.checkout2.ProductAvailabilityRepository;
import logging.Logger;
import app.model.CacheMode;
import app.model.DataEvent;
import app.util.BroadcastHelper;
import app.util.RealmManager;

public class MenuManager {

    private static MenuManager instance;
    private ProductAvailabilityRepository menuRepository;
    /**
     * Keyed by store name, so stores sharing a name share one entry.
     */
    private HashMap menusByStore = new HashMap<>();
    private HashMap productsById = new HashMap<>();
    private List currentMenuItems = new ArrayList();
    private HashMap productListsById = new HashMap<>();
    /**
     * Filled by indexModifiers with modifiers from every nesting level.
     */
    private HashMap modifiersById = new HashMap<>();

    public static void initialize(ProductAvailabilityRepository repository) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }
        instance = new MenuManager(repository);
    }

    /**
     * Walks depth-first: each modifier is stored, then its own modifierCategories are walked.
     * Example: m1 holding a category that contains m2 indexes both. A repeated id keeps the last
     * one seen, and null lists are skipped.
     */
    private void indexModifiers(List categories) {
        if (categories != null) {
            for (ProductModifierCategory category : (List<ProductModifierCategory>) categories) {
                List<ProductModifier> modifiers = category.modifiers;
                if (modifiers != null) {
                    for (ProductModifier modifier : modifiers) {
                        modifiersById.put(modifier.modifierId, modifier);
                        indexModifiers(modifier.modifierCategories);
                    }
                }
            }
        }
    }

    public static MenuManager getInstance() {
        return instance;
    }

    private MenuManager(ProductAvailabilityRepository repository) {
        menuRepository = repository;
    }

    /**
     * Goes through getMenu, so the first call for a store fetches and broadcasts; products come
     * out in category order.
     */
    public List getProducts(Store store) {
        return (List) Observable.from(getMenu(store))
                .flatMapIterable(new Func1() {
                    public Iterable productsOf(ProductCategory category) {
                        return category.products;
                    }

                    @Override
                    public Object call(Object category) {
                        return productsOf((ProductCategory) category);
                    }
                })
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    /**
     * Returns the live map, so changes a caller makes alter the index.
     */
    public HashMap getModifiersById() {
        return modifiersById;
    }

    public HashMap getProductsById() {
        return productsById;
    }

    /**
     * In CachedData mode a stored list is returned as is. Any other mode, or no stored list,
     * fetches, overwrites the entry and indexes the modifiers.
     */
    public List getProductModifiers(Product product, CacheMode cacheMode, boolean sizeRequired) {
        if (CacheMode.CachedData.equals(cacheMode)) {
            List cachedModifiers = (List) productListsById.get(product.getProductId());
            if (cachedModifiers != null) {
                return cachedModifiers;
            }
        }
        List modifiers = menuRepository.isProductAvailable(product, sizeRequired);
        productListsById.put(product.getProductId(), modifiers);
        indexModifiers(modifiers);
        return modifiers;
    }

    public List getMenu(Store store) {
        return loadMenu(store, CacheMode.CachedData, false);
    }

    public List loadMenu(Store store, CacheMode cacheMode, Boolean sizeRequired) {
        List menu = null;
        if (CacheMode.CachedData.equals(cacheMode)) {
            List cachedMenu = (List) menusByStore.get(store.getName());
            if (cachedMenu != null) {
                return cachedMenu;
            }
        }
        menu = menuRepository.getAvailableProducts(store, sizeRequired);
        menusByStore.put(store.getName(), menu);

        List products = (List) Observable.from(menu)
                .flatMapIterable(new Func1() {
                    public Iterable productsOf(ProductCategory category) {
                        return category.products;
                    }

                    @Override
                    public Object call(Object category) {
                        return productsOf((ProductCategory) category);
                    }
                })
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
        // A product id seen again later in the menu overwrites the earlier product.
        Observable.from(products)
                .forEach(new Action1() {
                    public void putProduct(Product product) {
                        MenuManager.this.productsById.put(product.getProductId(), product);
                    }

                    @Override
                    public void call(Object product) {
                        putProduct((Product) product);
                    }
                });

        currentMenuItems = products;
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.MenuDownloaded);
        return menu;
    }

    /**
     * Clears only the repository's cache; the maps here keep their entries, so CachedData lookups
     * still return the earlier lists.
     */
    public void clearCache() {
        menuRepository.clearCache();
    }

}
