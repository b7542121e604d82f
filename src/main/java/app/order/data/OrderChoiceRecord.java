/*
 * Stores one chosen option of an ordered product in Realm and converts it back into the SDK's
 * OrderChoice. The converting constructor copies the choice's ids, name and quantity and gives the
 * record a random UUID string. toOrderChoice copies the same five values into a new OrderChoice
 * and leaves the UUID behind.
 */
package app.order.data;

import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;

import io.realm.RealmObject;

import java.util.UUID;

public class OrderChoiceRecord extends RealmObject {
    private long id;
    private long chainChoiceId;
    private long optionId;
    private String name;
    private int quantity;
    private String uuid;

    public long getId() {
        return realmGet$id();
    }

    public long getChainChoiceId() {
        return realmGet$chainChoiceId();
    }

    public long getOptionId() {
        return realmGet$optionId();
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    /**
     * No-argument constructor for Realm; every field stays at null or 0.
     */
    public OrderChoiceRecord() {
    }

    /**
     * Each call draws a new random UUID, so two records built from the same choice still carry
     * different uuid values.
     */
    public OrderChoiceRecord(OrderChoice choice) {
        realmSet$name(choice.name);
        setQuantity(choice.quantity);
        setUuid(UUID.randomUUID().toString());
        setId(choice.id);
        setChainChoiceId(choice.chainChoiceId);
        setOptionId(choice.optionId);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return realmGet$name();
    }

    public void setChainChoiceId(long chainChoiceId) {
        this.chainChoiceId = chainChoiceId;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public long realmGet$id() {
        return this.id;
    }

    public int realmGet$quantity() {
        return this.quantity;
    }

    public String realmGet$uuid() {
        return this.uuid;
    }

    public long realmGet$chainChoiceId() {
        return this.chainChoiceId;
    }

    public long realmGet$optionId() {
        return this.optionId;
    }

    /**
     * Quantity is copied as stored, with no check for zero or negative values.
     */
    public OrderChoice toOrderChoice() {
        OrderChoice orderChoice = new OrderChoice();
        orderChoice.name = getName();
        orderChoice.quantity = getQuantity();
        orderChoice.id = getId();
        orderChoice.chainChoiceId = getChainChoiceId();
        orderChoice.optionId = getOptionId();

        return orderChoice;
    }
}
