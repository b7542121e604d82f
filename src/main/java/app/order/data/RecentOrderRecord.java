/*
 * Converts between the SDK's RecentOrder and a Realm row in both directions: the constructor
 * copies each scalar field and turns every order product into an OrderProductRecord, and
 * toRecentOrder copies the same scalar fields back and rebuilds the product list from those
 * records. toRecentOrder does not set the order's store, so a caller reads getStoreId to find it.
 */
package app.order.data;

import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

/**
 * Stored copy of a RecentOrder. Its store is kept apart, as a StoreRecord found by storeId; its
 * products are OrderProductRecord rows tagged with that store id.
 */
public class RecentOrderRecord extends RealmObject {
    /**
     * Realm keys rows by orderId, so two RecentOrders with the same orderId map to the same row.
     */
    @PrimaryKey
    private String orderId;
    private String orderRef;
    private String vendorReference;
    private String timePlaced;
    private String readyTime;
    private String deliveryMode;
    private String timeMode;
    private String status;
    private boolean isEditable;
    private double subtotal;
    private double taxes;
    private double tip;
    private double discount;
    private double total;
    private long vendorId;
    private String vendorName;
    private long storeId;
    private RealmList<OrderProductRecord> products = new RealmList<>();

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    public RecentOrderRecord() {
    }

    public RecentOrderRecord(RecentOrder order) {
        orderId = order.orderId;
        orderRef = order.orderRef;
        vendorReference = order.vendorReference;
        timePlaced = order.timePlaced;
        readyTime = order.readyTime;
        deliveryMode = order.deliveryMode;
        timeMode = order.timeMode;
        status = order.status;
        isEditable = order.isEditable;
        subtotal = order.subtotal;
        taxes = order.taxes;
        tip = order.tip;
        discount = order.discount;
        total = order.total;
        vendorId = order.vendorId;
        vendorName = order.vendorName;
        // A null store leaves storeId at 0, and the products below are then tagged with 0.
        if (order.store != null) {
            storeId = order.store.getStoreId();
        }
        // storeId is assigned above first because each OrderProductRecord is tagged with it; a
        // null product list leaves products empty.
        if (order.orderProducts != null) {
            for (OrderProduct product : order.orderProducts) {
                products.add(new OrderProductRecord(product, storeId));
            }
        }
    }

    public RecentOrder toRecentOrder() {
        RecentOrder order = new RecentOrder();
        order.orderId = orderId;
        order.orderRef = orderRef;
        order.vendorReference = vendorReference;
        order.timePlaced = timePlaced;
        order.readyTime = readyTime;
        order.deliveryMode = deliveryMode;
        order.timeMode = timeMode;
        order.status = status;
        order.isEditable = isEditable;
        order.subtotal = subtotal;
        order.taxes = taxes;
        order.tip = tip;
        order.discount = discount;
        order.total = total;
        order.vendorId = vendorId;
        order.vendorName = vendorName;
        // A fresh list is always built, so the returned order has an empty, not null, product list
        // when no products are stored.
        order.orderProducts = new ArrayList<>();
        for (OrderProductRecord product : products) {
            order.orderProducts.add(product.toOrderProduct());
        }
        return order;
    }

    public long getStoreId() {
        return storeId;
    }
}
