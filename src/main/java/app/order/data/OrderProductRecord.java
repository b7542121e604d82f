/*
 * Stores one ordered product, together with its chosen options, in Realm and converts it to and
 * from the SDK's OrderProduct. The converting constructor copies the product's values, records the
 * store id passed in, computes a cache key and turns each OrderChoice into an OrderChoiceRecord.
 * toOrderProduct builds a new OrderProduct from the stored values and converts the choice records
 * back with OrderChoiceRecord.toOrderChoice. The RxJava pipelines run synchronously through
 * toBlocking, so each conversion is complete when it returns.
 */
package app.order.data;

import rx.Observable;
import rx.functions.Func1;
import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class OrderProductRecord extends RealmObject {
    private String cacheKey;
    private RealmList<OrderChoiceRecord> choices;
    private long id;
    private long chainProductId;
    private String name;
    public String customPassthroughData;
    private boolean disabled;
    public String mobileImagePath;
    private int quantity;
    private String specialInstructions;
    private long storeId;
    private double totalCost;

    public long getId() {
        return realmGet$id();
    }

    public long getChainProductId() {
        return realmGet$chainProductId();
    }

    public String getSpecialInstructions() {
        return realmGet$specialInstructions();
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public double getTotalCost() {
        return realmGet$totalCost();
    }

    /**
     * The store id comes from the caller, not from the product, so one product saved under two
     * stores keeps each store's id.
     */
    public OrderProductRecord(OrderProduct orderProduct, long currentStoreId) {
        setId(orderProduct.id);
        setChainProductId(orderProduct.chainProductId);
        realmSet$name(orderProduct.getName());
        setQuantity(orderProduct.quantity);
        setTotalCost(orderProduct.totalCost);
        // The key is built from the SDK product, so its choices part is the string form of the
        // SDK's choice list, not of the records made below.
        setCacheKey(buildCacheKey(orderProduct));
        setSpecialInstructions(orderProduct.specialInstructions);
        setMobileImagePath(orderProduct.mobileImagePath);
        setDisabled(orderProduct.disabled);
        setStoreId(currentStoreId);
        setCustomPassthroughData(orderProduct.customPassthroughData);

        // With no choices the field stays null rather than an empty list, and toOrderProduct then
        // leaves the returned product's choices untouched.
        if (orderProduct.choices != null) {
            setChoices(new RealmList<>());
            // toList emits exactly one list, so the RealmList default is never used; the converted
            // choices are then copied into the field's list by addAll.
            List<OrderChoiceRecord> choices =
                    Observable.from(orderProduct.choices)
                            .map(new Func1<OrderChoice, OrderChoiceRecord>() {
                                @Override
                                public OrderChoiceRecord call(OrderChoice choice) {
                                    return new OrderChoiceRecord(choice);
                                }
                            })
                            .toList()
                            .toBlocking()
                            .firstOrDefault(new RealmList<>());
            realmGet$choices().addAll(choices);
        }
    }

    /**
     * No-argument constructor for Realm; choices stays null and every other field is null, 0 or
     * false.
     */
    public OrderProductRecord() {

    }

    /**
     * The cache key and store id stay on the record; neither is copied into the returned
     * OrderProduct.
     */
    public OrderProduct toOrderProduct() {
        OrderProduct orderProduct = new OrderProduct();
        orderProduct.id = getId();
        orderProduct.chainProductId = getChainProductId();
        orderProduct.setName(getName());
        orderProduct.quantity = getQuantity();
        orderProduct.totalCost = getTotalCost();
        orderProduct.specialInstructions = getSpecialInstructions();
        orderProduct.mobileImagePath = getMobileImagePath();
        orderProduct.disabled = isDisabled();
        orderProduct.customPassthroughData = getCustomPassthroughData();

        // A null list, as left by a product saved without choices, skips conversion entirely.
        RealmList<OrderChoiceRecord> choiceRecords = getChoices();
        if (choiceRecords != null) {
            List<OrderChoice> choices = Observable.from(choiceRecords)
                    .map(new Func1<OrderChoiceRecord, OrderChoice>() {
                        @Override
                        public OrderChoice call(OrderChoiceRecord data) {
                            return data.toOrderChoice();
                        }
                    })
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());

            orderProduct.choices = choices;
        }

        return orderProduct;
    }

    // Key made of name, quantity, total cost and the chosen options.
    public static String buildCacheKey(OrderProduct orderProduct) {
        // Plain concatenation with no separators: name "Latte", quantity 2, totalCost 4.5 and null
        // choices give "Latte24.5null"; a null name adds "null", and a non-null choice list adds
        // whatever its toString returns.
        return orderProduct.getName() +
                String.valueOf(orderProduct.quantity) +
                String.valueOf(orderProduct.totalCost) +
                String.valueOf(orderProduct.choices);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setChainProductId(long chainProductId) {
        this.chainProductId = chainProductId;
    }

    /**
     * Replaces the list wholesale; the converting constructor calls this before adding choices,
     * because the field is null until then.
     */
    public void setChoices(RealmList<OrderChoiceRecord> choices) {
        this.choices = choices;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public boolean isDisabled() {
        return realmGet$disabled();
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setCustomPassthroughData(String customPassthroughData) {
        this.customPassthroughData = customPassthroughData;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setMobileImagePath(String mobileImagePath) {
        this.mobileImagePath = mobileImagePath;
    }

    public String getCustomPassthroughData() {
        return realmGet$customPassthroughData();
    }

    public RealmList<OrderChoiceRecord> getChoices() {
        return realmGet$choices();
    }

    public String getMobileImagePath() {
        return realmGet$mobileImagePath();
    }

    public String getName() {
        return realmGet$name();
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public long realmGet$id() {
        return this.id;
    }

    public long realmGet$chainProductId() {
        return this.chainProductId;
    }

    public int realmGet$quantity() {
        return this.quantity;
    }

    public double realmGet$totalCost() {
        return this.totalCost;
    }

    public String realmGet$specialInstructions() {
        return this.specialInstructions;
    }

    public boolean realmGet$disabled() {
        return this.disabled;
    }

    public long realmGet$storeId() {
        return this.storeId;
    }

    public String realmGet$customPassthroughData() {
        return this.customPassthroughData;
    }

    public String realmGet$mobileImagePath() {
        return this.mobileImagePath;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$cacheKey() {
        return this.cacheKey;
    }

    public RealmList realmGet$choices() {
        return this.choices;
    }
}
