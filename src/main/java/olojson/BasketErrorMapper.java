package olojson;

import com.seltatix.DrabeLioCoreSDK.Models.BasketError;

import java.util.ArrayList;
import java.util.List;

import app.basket.json.ProductMessageJson;

/**
 * Turns the product messages that the ordering API sends back with a batch add into the basket
 * errors that callers read (product, chain product and message).
 */
public final class BasketErrorMapper {

    private BasketErrorMapper() {
    }

    public static List<BasketError> toErrors(List<ProductMessageJson> messages) {
        List<BasketError> errors = new ArrayList<>();
        if (messages != null) {
            for (ProductMessageJson message : messages) {
                errors.add(new BasketError(message.productId, message.chainProductId, message.message));
            }
        }
        return errors;
    }
}
