/*
 * Declares the basket calls that the ordering service carries out: editing lines and quantities,
 * setting time wanted, tip, discount, totals and custom fields, applying rewards and stored-value
 * cards, and placing the order in several ways. Most calls take a Basket in and hand a result
 * back. Apart from that, only the phone number's setter and getter and the argument-less reset()
 * touch state kept by the implementation.
 */
package checkout;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.AddBasketItemWrapper;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;
import com.seltatix.DrabeLioCoreSDK.Models.BasketWithErrors;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import delivery.DeliveryMode2;
import com.seltatix.olosdk.Exception.OloException;
import com.seltatix.olosdk.Exception.OloInvalidProductBatchException;

import java.util.List;

import org.json.JSONException;

import app.location.DeliveryAddress;
import app.location.UserProfile;

/**
 * The basket operations that app.data.BasketManager hands to the ordering service; each returns
 * the basket as the service left it.
 */
public interface BasketService {
    /**
     * Takes a DeliveryAddress along with the basket, so totals are computed for a given
     * destination.
     */
    Basket setTotals(Basket basket, DeliveryAddress address);

    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    /**
     * Declares JSONException, so each caller must catch or rethrow it.
     */
    Basket setTimeWanted(Basket basket, BasketTimeWanted timeWanted) throws JSONException;

    Basket clearInvalidItems(Basket basket);

    Basket setDiscount(Basket basket, double discount);

    Basket setTip(Basket basket, double tip);

    /**
     * Four ways to end with a RecentOrder. submitOrder takes only the basket, placeOrderWithCard
     * adds a card and guest profile, reorder adds a user profile, and placeOrder also takes
     * stored-value cards. All four declare both the SDK exception and JSONException.
     */
    RecentOrder submitOrder(Basket basket) throws DrabeLioException, JSONException;

    RecentOrder placeOrderWithCard(Basket basket, CreditCard creditCard, UserProfile guestProfile) throws DrabeLioException, JSONException;

    RecentOrder reorder(Basket basket, UserProfile userProfile) throws DrabeLioException, JSONException;

    RecentOrder placeOrder(Basket basket, List<StoreValueCard> storeCards, CreditCard creditCard, UserProfile guestProfile) throws DrabeLioException, JSONException;

    /**
     * Returns a BasketTransfer rather than a Basket, for moving the source basket to another
     * Store.
     */
    BasketTransfer createTransfer(Basket source, Store store) throws JSONException;

    /**
     * Works on a BasketProduct already in the basket, while replaceProduct and addProduct take a
     * catalog Product.
     */
    Basket updateProductInBasket(Basket basket, BasketProduct product, int quantity, List<ProductModifierSelected> selectedModifiers, String specialInstructions, String recipient);

    Basket updateQuantity(Basket basket, BasketProduct product, int quantity);

    Basket clearBasket(Basket basket);

    Basket replaceProduct(Basket basket, Product product, int quantity, List<ProductModifierSelected> selectedModifiers, String specialInstructions, String recipient);

    /**
     * The only product call that declares checked exceptions, including the invalid product batch
     * one.
     */
    Basket addProduct(Basket basket, Product product, int quantity, List<ProductModifierSelected> selectedModifiers, String specialInstructions, String recipient) throws OloInvalidProductBatchException, JSONException;

    /**
     * Takes the date and latest time as plain strings and returns a BasketWithErrors, not a plain
     * Basket.
     */
    BasketWithErrors createPaymentRequest(Basket basket, List<AddBasketItemWrapper> items, String selectedDate, String latestTime) throws JSONException;

    Basket setSpecialInstructions(Basket basket, String specialInstructions) throws JSONException;

    /**
     * Returns BillingScheme objects, and the next two return CreditCard objects and a
     * DeliveryAddress; go by these declared types.
     */
    List<BillingScheme> getBasketItems(Basket basket);

    List<CreditCard> getBasketPromotions(Basket basket);

    DeliveryAddress getPriceBreakdown(Basket basket);

    /**
     * Returns the StoreValueCard, not the basket.
     */
    StoreValueCard applyStoredValueCard(Basket basket, StoreValueCard storeValueCard);

    List<StoreValueCard> getBasketRewards(Basket basket);

    Basket removeProduct(Basket basket, BasketProduct product);

    Basket emptyBasket(Basket basket);

    void reset();

    Basket applyReward(Basket basket, LoyaltyReward reward);

    /**
     * The only method that declares the ordering SDK's exception type.
     */
    Basket setCustomField(Basket basket, BasketCustomField field) throws OloException;

    /**
     * Takes a list of BasketCustomField, the same type that setCustomField sets one at a time.
     */
    Basket setBasketItems(Basket basket, List<BasketCustomField> basketCustomFields);

    Basket setCustomer(Basket basket, DeliveryMode2 deliveryMode);
}
