/*
 * Holds one order fee read from JSON, with an optional note, and turns it into an SDK OrderFee;
 * parse failures leave the constructor as the original exception through rethrow.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.OrderFee;

import org.json.JSONObject;

/** Model class to hold a order fee JSON data */
class OrderFeeDto {
    private String description;
    public double amount;
    /**
     * Null when the JSON has no "note" key; that null selects the two-argument OrderFee
     * constructor in toOrderFee.
     */
    private String note;

    public OrderFeeDto(JSONObject orderFeeJson) {
        try {
            this.description = orderFeeJson.getString("description");
            this.amount = orderFeeJson.getDouble("amount");
            if (orderFeeJson.has("note")) {
                this.note = orderFeeJson.getString("note");
            }
        }  catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    /**
     * Chooses the OrderFee constructor by whether a note was read, so a note is passed only when
     * one is present.
     */
    public OrderFee toOrderFee(){
        if(this.note == null){
            return new OrderFee(getDescription(), getAmount());
        } else {
            return new OrderFee(getDescription(), getNote(), getAmount());
        }
    }

    // Lets a checked exception pass through a constructor that doesn't declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
