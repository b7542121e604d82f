/*
 * Parses one chosen option of an ordered product and converts it to the SDK's OrderChoice. The
 * three ids are optional and stay 0 when absent or null, while name and quantity are required.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;

import org.json.JSONObject;

public class OrderChoiceData {

    public long choiceId;
    public long chainChoiceId;
    public long optionId;
    public String name;
    public int quantity;

    public OrderChoiceData(JSONObject choice) {
        try {
            if (!choice.isNull("id")) choiceId = choice.getLong("id");
            if (!choice.isNull("chainchoiceid")) chainChoiceId = choice.getLong("chainchoiceid");
            if (!choice.isNull("optionid")) optionId = choice.getLong("optionid");
            name = choice.getString("name");
            quantity = choice.getInt("quantity");
        } catch (Throwable error) {
            // Any failure, including a checked JSONException, escapes unwrapped, though the
            // constructor declares no exception.
            throw rethrow(error);
        }
    }

    public OrderChoice toOrderChoice() {
        return new OrderChoice(this.choiceId, this.chainChoiceId, this.optionId, this.name,
                this.quantity);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
