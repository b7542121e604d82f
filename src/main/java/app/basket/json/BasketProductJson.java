/*
 * Parses one basket product from JSON, tolerating absent or null keys, and converts it into the
 * SDK's BasketProduct model along with its nested choices. Each choice object is parsed by
 * BasketChoiceDto in the constructor and turned into a BasketChoice during conversion. Any parsing
 * failure, checked or not, propagates out of the constructor through rethrow.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;

import java.util.ArrayList;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class BasketProductJson {

    public long basketProductId;
    public long productId;
    public String name;
    public int quantity;
    public double baseCost;
    public double totalCost;
    public String customData;
    public String specialInstructions;
    public String recipient;
    public BasketChoiceDto[] choices;

    public BasketProductJson(JSONObject jsonData) {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so an absent
            // field keeps its Java default (0, 0.0 or null) instead of throwing.
            if (!jsonData.isNull("id")) basketProductId = JsonUtils.getLongField(jsonData, "id");
            if (!jsonData.isNull("productId")) productId = JsonUtils.getLongField(jsonData, "productId");
            if (!jsonData.isNull("name")) name = jsonData.getString("name");
            if (!jsonData.isNull("quantity")) quantity = jsonData.getInt("quantity");
            if (!jsonData.isNull("basecost")) baseCost = jsonData.getDouble("basecost");
            if (!jsonData.isNull("totalcost")) totalCost = jsonData.getDouble("totalcost");
            if (!jsonData.isNull("customdata")) customData = jsonData.getString("customdata");
            if (!jsonData.isNull("specialinstructions")) specialInstructions = jsonData.getString("specialinstructions");
            if (!jsonData.isNull("recipient")) recipient = jsonData.getString("recipient");
            if (!jsonData.isNull("choices")) {
                JSONArray choicesData = jsonData.getJSONArray("choices");
                // The array is sized from the JSON length, so an empty choices array gives an
                // empty array; only a missing or null key leaves choices null.
                choices = new BasketChoiceDto[choicesData.length()];
                for (int i = 0; i < choicesData.length(); i++) {
                    choices[i] = new BasketChoiceDto(choicesData.getJSONObject(i));
                }
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public BasketProduct toBasketProduct() {
        final BasketProduct product = new BasketProduct();
        product.setName(name);
        product.basketProductId = basketProductId;
        product.productId = productId;
        product.quantity = quantity;
        product.recipientName = recipient;
        product.baseCost = baseCost;
        product.totalCost = totalCost;
        product.specialInstructions = specialInstructions;
        product.customData = customData;

        final BasketChoiceDto[] choices = this.choices;
        // The list is always created, so callers get an empty list rather than null when there
        // were no choices.
        product.choices = new ArrayList<>();
        if (choices != null) {
            // Observable.from over an array emits synchronously on subscribe when no scheduler is
            // involved, so every converted choice is added in array order before the method
            // returns.
            rx.Observable.from(choices)
                    .map(new rx.functions.Func1() {
                        // The raw Func1 and Action1 types only define call(Object); each call
                        // casts and forwards to the typed apply or accept. The casts hold because
                        // the source is a BasketChoiceDto array.
                        public BasketChoice apply(BasketChoiceDto o) {
                            return o.toBasketChoice();
                        }

                        @Override
                        public Object call(Object o) {
                            return apply((BasketChoiceDto) o);
                        }
                    })
                    .subscribe(new rx.functions.Action1() {
                        public void accept(BasketChoice o) {
                            product.choices.add(o);
                        }

                        @Override
                        public void call(Object o) {
                            accept((BasketChoice) o);
                        }
                    });
        }

        return product;
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
