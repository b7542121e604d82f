/*
 * Persists an order fee's description, amount and type in Realm and turns it back into the SDK's
 * OrderFee through toOrderFee.
 */
package app.order.data;

import com.seltatix.DrabeLioCoreSDK.Models.OrderFee;

import io.realm.RealmObject;

public class OrderFeeRecord extends RealmObject {
    public double amount;
    private String description;
    private String type;

    public String getType() {
        return realmGet$type();
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public String getDescription() {
        return realmGet$description();
    }

    /**
     * Neither constructor sets type, so a record built by one of them reports a null type.
     */
    public OrderFeeRecord(String description, double amount) {
        realmSet$description(description);
        realmSet$amount(amount);
    }

    public OrderFeeRecord() {
    }

    /**
     * OrderFee takes description, type and amount in that order, unlike this class's two-argument
     * constructor.
     */
    public OrderFee toOrderFee() {
        return new OrderFee(getDescription(), getType(), getAmount());
    }

    public String realmGet$type() {
        return this.type;
    }

    public double realmGet$amount() {
        return this.amount;
    }

    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }
}
