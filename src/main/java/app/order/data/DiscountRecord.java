/*
 * Persists a discount as a description and an amount in Realm and converts it back into the SDK's
 * Discount model with toDiscount.
 */
package app.order.data;

import com.seltatix.DrabeLioCoreSDK.Models.Discount;

import io.realm.RealmObject;

public class DiscountRecord extends RealmObject {
    public double amount;
    private String description;

    public DiscountRecord() {
    }

    /**
     * Writes through the realmSet$ accessors; the description may be null and the amount any
     * double, since nothing is checked.
     */
    public DiscountRecord(String description, double amount) {
        realmSet$description(description);
        realmSet$amount(amount);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public String getDescription() {
        return realmGet$description();
    }

    /**
     * Discount takes the amount first and the description second, the reverse of this class's
     * constructor order.
     */
    public Discount toDiscount() {
        return new Discount(getAmount(), getDescription());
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
