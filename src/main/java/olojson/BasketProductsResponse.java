package olojson;

import java.util.List;

import app.basket.json.BasketResponse;
import app.basket.json.ProductMessageJson;

/**
 * The answer to adding products to a basket: the basket, and a message for each product refused.
 */
public class BasketProductsResponse {
    private final BasketResponse basket;
    private final List<ProductMessageJson> errors;

    public BasketProductsResponse(BasketResponse basket, List<ProductMessageJson> errors) {
        this.basket = basket;
        this.errors = errors;
    }

    public BasketResponse getBasket() {
        return basket;
    }

    public List<ProductMessageJson> getErrors() {
        return errors;
    }
}
