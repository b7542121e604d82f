/*
 * Parses the result of a basket transfer, which is the resulting basket plus the strings for items
 * that were not transferred, and turns it into a BasketTransfer model.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class BasketTransferJson {

    public BasketResponse basket;
    public String[] itemsNotTransferred;

    public BasketTransferJson(JSONObject jsonData) throws JSONException {
        basket = new BasketResponse(jsonData.getJSONObject("basket"));
        // itemsNotTransferred stays null when the key is missing or null, and toBasketTransfer
        // passes that null straight through.
        if (!jsonData.isNull("itemsnottransferred")) {
            JSONArray itemsNotTransferredData = jsonData.getJSONArray("itemsnottransferred");
            itemsNotTransferred = new String[itemsNotTransferredData.length()];
            for (int i = 0; i < itemsNotTransferredData.length(); i++) {
                itemsNotTransferred[i] = itemsNotTransferredData.getString(i);
            }
        }
    }

    public BasketTransfer toBasketTransfer(Basket prevBasket) {
        final BasketTransfer basketTransfer = new BasketTransfer();
        basketTransfer.basket = basket.toBasketKeepingState(prevBasket);
        basketTransfer.itemsNotTransferred = itemsNotTransferred;
        return basketTransfer;
    }
}
