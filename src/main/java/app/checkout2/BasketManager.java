/*
 * Repository contract for the whole basket life cycle: creating a basket from a store, a recent
 * order or a favorite, editing products and fields, setting totals, tip, discount, rewards and
 * stored value cards, preparing checkout and placing the order. Most operations take a Basket and
 * return a Basket. Checked exceptions vary per method: JSONException appears on many of them.
 * DrabeLioException appears on building from recent orders or favorites and on every order
 * placement method. OloInvalidProductBatchException appears only on addProduct and OloException
 * only on setCustomField. A phone number is kept on the repository through a getter and setter
 * pair.
 */
package app.checkout2;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.AddBasketItemWrapper;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.BasketWithErrors;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.olosdk.Exception.OloException;
import com.seltatix.olosdk.Exception.OloInvalidProductBatchException;

import app.location.DeliveryAddress;
import app.location.UserProfile;

import java.util.List;

import delivery.DeliveryMode2;

import org.json.JSONException;

public interface BasketManager extends BaseRepository {
    Basket createBasket(Store store) throws JSONException;

    /**
     * Building a basket from a past order can also fail with DrabeLioException. Creating one from a
     * store declares only JSONException.
     */
    Basket createBasketFromRecentOrder(RecentOrder recentOrder) throws DrabeLioException, JSONException;

    Basket createBasketFromFavorite(FavoriteOrder favoriteOrder) throws DrabeLioException, JSONException;

    Basket createDefaultBasket(Store store) throws JSONException;

    Basket clearBasket(Basket basket);

    // region Basket Management

    Basket addProduct(Basket basket, Product product, int quantity, List<ProductModifierSelected> options, String instructions, String modifierGroupId)
            throws OloInvalidProductBatchException, JSONException;

    Basket removeProduct(Basket basket, BasketProduct product);

    /**
     * Takes the same modifier, instruction and group arguments as addProduct but declares no
     * checked exception.
     */
    Basket updateProductInBasket(Basket basket, BasketProduct product, int quantity, List<ProductModifierSelected> options, String instructions, String modifierGroupId);

    Basket emptyBasket(Basket basket);

    /**
     * Takes a Product rather than the BasketProduct used by removeProduct and updateQuantity,
     * along with two instruction strings.
     */
    Basket replaceProduct(Basket basket, Product product, int quantity, List<ProductModifierSelected> modifiers, String instructions1, String instructions2);

    Basket updateQuantity(Basket basket, BasketProduct product, int quantity);

    // endregion Basket Management

    // region Properties

    Basket setSpecialInstructions(Basket basket, String instructions) throws JSONException;

    Basket setCustomField(Basket basket, BasketCustomField customField) throws OloException;

    /**
     * Raw List with no declared element type, so callers cast what they read; the same holds for
     * getBasketPromotions and getBasketRewards.
     */
    List getBasketItems(Basket basket);

    Basket setBasketItems(Basket basket, List<BasketCustomField> basketItems);

    // endregion Properties

    // region Totals

    Basket setTip(Basket basket, double tip);

    Basket setDiscount(Basket basket, double discount);

    /**
     * Returns the StoreValueCard, not the Basket as the other totals methods do.
     */
    StoreValueCard applyStoredValueCard(Basket basket, StoreValueCard storedValueCard);

    Basket applyReward(Basket basket, LoyaltyReward reward);

    /**
     * The breakdown is typed as DeliveryAddress, the same type setTotals takes as its cached
     * address.
     */
    DeliveryAddress getPriceBreakdown(Basket basket);

    List getBasketPromotions(Basket basket);
    List getBasketRewards(Basket basket);

    Basket clearInvalidItems(Basket basket);

    Basket setTotals(Basket basket, DeliveryAddress cachedAddress);

    // endregion Totals

    // region Checkout Process

    Basket setTimeWanted(Basket basket, BasketTimeWanted time) throws JSONException;

    Basket setCustomer(Basket basket, DeliveryMode2 deliveryMode);

    BasketTransfer createTransfer(Basket basket, Store store) throws JSONException;

    /**
     * Returns a BasketWithErrors rather than a Basket; the phone number here is an argument,
     * separate from the one set through setPhoneNumber.
     */
    BasketWithErrors createPaymentRequest(Basket basket, List<AddBasketItemWrapper> googlePayTokens, String couponCode, String phoneNumber) throws JSONException;

    // endregion Checkout Process

    // region Order Placement

    RecentOrder submitOrder(Basket basket) throws DrabeLioException, JSONException;

    /**
     * placeOrder takes stored value cards plus a credit card; placeOrderWithCard takes only the
     * credit card.
     */
    RecentOrder placeOrder(Basket basket, List<StoreValueCard> creditCards, CreditCard creditCard, UserProfile userProfile) throws DrabeLioException, JSONException;

    RecentOrder placeOrderWithCard(Basket basket, CreditCard creditCard, UserProfile userProfile) throws DrabeLioException, JSONException;

    RecentOrder reorder(Basket basket, UserProfile userProfile) throws DrabeLioException, JSONException;

    // endregion Order Placement

    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);
}
