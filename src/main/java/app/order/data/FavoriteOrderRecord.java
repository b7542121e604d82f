/*
 * Stores a saved favourite order in Realm and converts it to and from the SDK's FavoriteOrder
 * model. The converting constructor copies the scalar values, then builds a RealmList holding one
 * OrderProductRecord per ordered product, each stamped with this record's store id.
 * toFavoriteOrder walks the stored products the other way through
 * OrderProductRecord.toOrderProduct. Both conversions run their RxJava pipelines synchronously
 * with toBlocking, so they are finished when they return.
 */
package app.order.data;

import rx.Observable;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class FavoriteOrderRecord extends RealmObject {
    private long favoriteOrderId;
    private boolean disabled;
    private String name;
    private boolean online;
    private RealmList<OrderProductRecord> products;
    private long storeId;
    private String vendorName;
    private long vendorId;

    public FavoriteOrderRecord(FavoriteOrder order) {
        setFavoriteOrderId(order.favoriteOrderId);
        realmSet$name(order.name);
        setVendorId(order.vendorId);
        setVendorName(order.vendorName);
        setDisabled(order.disabled);
        setOnline(order.online);
        // Without a store the id keeps its default of 0, and every product record built below is
        // stamped with 0.
        if (order.store != null) {
            setStoreId(order.store.getStoreId());
        }

        // The store id must already be set at this point, because toProductRecord reads it for
        // each product; moving the store step below this block would stamp every product with 0.
        List<OrderProduct> orderProducts = order.orderProducts;
        // A fresh list is installed before addAll, since the field is null until set.
        setProducts(new RealmList<>());
        // toList emits exactly one list, even when there are no products, so an empty
        // orderProducts yields an empty list and the default is not reached.
        realmGet$products().addAll(
                Observable.from(orderProducts)
                        .map(item -> toProductRecord(item))
                        .toList()
                        .toBlocking()
                        .firstOrDefault(new ArrayList<>())
        );
    }

    /**
     * No-argument constructor for Realm; products stays null until setProducts is called.
     */
    public FavoriteOrderRecord() {

    }

    /**
     * Builds a new FavoriteOrder from the stored values; each product is converted separately, so
     * the returned model holds new OrderProduct objects rather than the records.
     */
    public FavoriteOrder toFavoriteOrder() {
        FavoriteOrder order = new FavoriteOrder();
        order.favoriteOrderId = getFavoriteOrderId();
        order.name = getName();
        order.vendorId = getVendorId();
        order.vendorName = getVendorName();
        order.disabled = isDisabled();
        order.online = isOnline();

        // Expects a non-null products list, which the converting constructor always provides.
        order.orderProducts =
                Observable.from(getProducts())
                        .map(item -> item.toOrderProduct())
                        .toList()
                        .toBlocking()
                        .firstOrDefault(new ArrayList<>());
        return order;
    }

    /**
     * Reads the store id already on this record, so every product of one favourite shares it.
     */
    private OrderProductRecord toProductRecord(OrderProduct item) {
        return new OrderProductRecord(item, realmGet$storeId());
    }

    public long getVendorId() {
        return realmGet$vendorId();
    }


    public String getVendorName() {
        return realmGet$vendorName();
    }

    public long getFavoriteOrderId() {
        return realmGet$favoriteOrderId();
    }

    public void setFavoriteOrderId(long favoriteOrderId) {
        this.favoriteOrderId = favoriteOrderId;
    }

    public String getName() {
        return realmGet$name();
    }

    public RealmList<OrderProductRecord> getProducts() {
        return realmGet$products();
    }


    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setProducts(RealmList<OrderProductRecord> productRecords) {
        this.products = productRecords;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public long getStoreId() {
        return realmGet$storeId();
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public boolean isDisabled() {
        return realmGet$disabled();
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return realmGet$online();
    }

    public long realmGet$favoriteOrderId() {
        return this.favoriteOrderId;
    }

    public boolean realmGet$online() {
        return this.online;
    }

    public String realmGet$vendorName() {
        return this.vendorName;
    }

    public long realmGet$vendorId() {
        return this.vendorId;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public boolean realmGet$disabled() {
        return this.disabled;
    }

    public RealmList realmGet$products() {
        return this.products;
    }

    public long realmGet$storeId() {
        return this.storeId;
    }
}
