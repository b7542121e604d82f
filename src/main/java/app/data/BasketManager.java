/*
 * Keeps the app's single current basket and sends most basket changes through a BasketService. The
 * basket is held in a BehaviorSubject. Most mutators read it with requireBasket, pass it to the
 * service, store the returned basket through updateBasket and then send a local broadcast, and
 * subscribers to getEventBus receive each new value. Every submit method and clearBasket empty the
 * subject. initialize must run before getInstance returns anything, and a basket must be set
 * before most methods, which otherwise throw the checked exception raised in requireBasket.
 */
package app.data;

import app.location.DeliveryAddress;
import app.location.UserProfile;
import logging.Logger;
import lombok.SneakyThrows;
import app.model.CacheMode;
import app.model.DataEvent;
import delivery.DeliveryMode2;
import rx.Observable;
import rx.subjects.BehaviorSubject;
import checkout.BasketService;
import app.util.BroadcastHelper;
import app.util.RealmManager;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;
import com.seltatix.DrabeLioCoreSDK.Models.BasketWithErrors;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.olosdk.Exception.OloException;
import com.seltatix.olosdk.Exception.OloInvalidProductBatchException;

import java.util.List;

import org.json.JSONException;

public class BasketManager {

    /**
     * Null until initialize runs; the constructor is private, so initialize is the only place an
     * instance is created.
     */
    private static BasketManager instance;
    /**
     * Holds the current basket or null. Null means no basket: requireBasket rejects it, while
     * getBasket and getStore return null instead.
     */
    private BehaviorSubject<Basket> basketSubject;
    private BasketService sdkConfig;

    public static boolean initialized;

    private BasketManager(BasketService sdkConfig) {
        basketSubject = BehaviorSubject.create();
        this.sdkConfig = sdkConfig;
    }

    public static BasketManager getInstance() {
        return instance;
    }

    /**
     * A second call logs an error and keeps the first instance together with its service.
     */
    public static void initialize(BasketService sdkConfig){
        if(instance != null){
            Logger.e("Instance is already initialized");
            return;
        }

        instance = new BasketManager(sdkConfig);
    }

    @SneakyThrows
    private Basket requireBasket(){
        if(basketSubject.getValue() == null){
            throw new DrabeLioException("Could not find a basket");
        }

        return basketSubject.getValue();
    }

    public void updateCustomer(DeliveryAddress address) {
        Basket basket = requireBasket();
        basket = sdkConfig.setTotals(basket, address);

        updateBasket(basket);

        // The phone number is forwarded only after the updated basket is stored; getInstance
        // returns this same object because initialize is the only creator.
        BasketManager.getInstance().setPhoneNumber(address.getPhoneNumber());

        // The broadcast is sent after the subject holds the new basket, so a receiver that calls
        // getBasket sees the update.
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void setPhoneNumber(String phoneNumber) {
        sdkConfig.setPhoneNumber(phoneNumber);
    }

    public void setTimeWanted(BasketTimeWanted t) throws JSONException {
        Basket basket = requireBasket();
        basket = sdkConfig.setTimeWanted(basket, t);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void clearBasketDiscounts() {
        Basket basket = requireBasket();
        basket = sdkConfig.clearInvalidItems(basket);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void setTipAmount(double amount) {
        Basket basket = requireBasket();
        basket = sdkConfig.setDiscount(basket, amount);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void setServiceCharge(double amount) {
        Basket basket = requireBasket();
        basket = sdkConfig.setTip(basket, amount);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public RecentOrder submitBasket() throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder recentOrder = sdkConfig.submitOrder(basket);

        // The basket is cleared only after submitOrder returns; if it throws, the exception
        // propagates and the basket stays in place for another attempt.
        setBasket(null);

        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketSubmitted);

        return recentOrder;
    }

    public RecentOrder submitBasketWithCard(CreditCard card, UserProfile profile) throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder recentOrder = sdkConfig.placeOrderWithCard(basket, card, profile);

        setBasket(null);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketSubmitted);
        return recentOrder;
    }

    public RecentOrder submitBasketWithPayment(UserProfile profile) throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder recentOrder = sdkConfig.reorder(basket, profile);

        // Emitting null directly has the same effect as setBasket(null).
        basketSubject.onNext(null);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketSubmitted);

        return recentOrder;
    }

    public RecentOrder submitSplitBasket(List payments, CreditCard card, UserProfile profile) throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder recentOrder = sdkConfig.placeOrder(basket, payments, card, profile);

        setBasket(null);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketSubmitted);

        return recentOrder;
    }

    public String[] changeStore(Store store) throws JSONException {
        Basket basket = requireBasket();

        // StoreManager2 gets the new store with CacheMode.OriginalData before the transfer is
        // requested, so this step has already run if createTransfer throws.
        StoreManager2.getInstance().applySecondaryStore(store, CacheMode.OriginalData);
        BasketTransfer basketTransfer = sdkConfig.createTransfer(basket, store);

        // setBasket stores the transferred basket as is, so isDeliveryModeSelected and
        // tipPercentage from the old basket are not carried over, unlike with updateBasket.
        setBasket(basketTransfer.basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketStoreChanged);

        // The caller receives the items that createTransfer reports as not moved to the new store.
        return basketTransfer.itemsNotTransferred;
    }

    /**
     * Used by most mutators to store a service result while keeping two fields from the basket
     * already held.
     */
    public void updateBasket(Basket basket) {
        // With no current basket, the incoming basket is emitted unchanged, flags included.
        if (basketSubject.getValue() == null) {
            basketSubject.onNext(basket);
        } else {
            // isDeliveryModeSelected and tipPercentage are copied from the held basket, so these
            // two values survive every service result. A null argument here throws
            // NullPointerException when a basket is already held.
            basket.isDeliveryModeSelected = basketSubject.getValue().isDeliveryModeSelected;
            basket.tipPercentage = basketSubject.getValue().tipPercentage;
            basketSubject.onNext(basket);
        }
    }

    public void replaceProduct(BasketProduct basketProduct, int quantity, List sizeIds, String comment, String nutritionRequest) {
        Basket basket = requireBasket();

        basket = sdkConfig.updateProductInBasket(basket, basketProduct, quantity, sizeIds, comment, nutritionRequest);
        updateBasket(basket);

        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void changeProductQuantity(BasketProduct basketProduct, int quantity) {
        Basket basket = requireBasket();

        basket = sdkConfig.updateQuantity(basket, basketProduct, quantity);

        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    /**
     * Unlike the other mutators, this sends no broadcast; only subscribers to getEventBus learn of
     * the change.
     */
    public void refreshBasket() {
        Basket basket = requireBasket();
        basket = sdkConfig.clearBasket(basket);
        updateBasket(basket);
    }

    public void addProduct(Product product, int quantity, List sizeIds, String comment) {
        // Same as addProductWithOptions with a null nutrition request.
        addProductWithOptions(product, quantity, sizeIds, comment, null);
    }

    public void addProductWithOptions(Product product, int quantity, List sizeIds, String comment, String nurtitionRequest) {
        Basket basket = requireBasket();

        basket = sdkConfig.replaceProduct(basket, product, quantity, sizeIds, comment, nurtitionRequest);
        updateBasket(basket);

        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void addProductBatch(Product product, int quantity, List sizes, String byoGroups, String modifiers) throws OloInvalidProductBatchException, JSONException {
        Basket basket = requireBasket();
        basket = sdkConfig.addProduct(basket, product, quantity, sizes, byoGroups, modifiers);
        updateBasket(basket);

        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    /**
     * Only the basket inside the result is stored, but the whole result is returned to the caller.
     */
    public BasketWithErrors buildBasketSummary(List payments, String promoCode, String payQrCode) throws JSONException {
        Basket basket = requireBasket();
        BasketWithErrors basketWithErrors = sdkConfig.createPaymentRequest(basket, payments, promoCode, payQrCode);
        updateBasket(basketWithErrors.getBasket());
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
        return basketWithErrors;
    }

    public void applyPromoCode(String promoCode) throws JSONException {
        Basket basket = requireBasket();
        basket = sdkConfig.setSpecialInstructions(basket, promoCode);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    /**
     * Empties the basket and broadcasts BasketDeleted; resetBasket also empties it but broadcasts
     * nothing and resets the service instead.
     */
    public void clearBasket() {
        setBasket(null);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketDeleted);
    }

    /**
     * Like the other getters that call requireBasket, this throws when no basket is held.
     */
    public List getBasketProducts() {
        Basket basket = requireBasket();
        return sdkConfig.getBasketItems(basket);
    }

    /**
     * Returns null rather than throwing when no basket is held.
     */
    public Basket getBasket() {
        return basketSubject.getValue();
    }

    public List getDiscounts() {
        Basket basket = requireBasket();
        return sdkConfig.getBasketPromotions(basket);
    }

    public DeliveryAddress getCustomer() {
        Basket basket = requireBasket();
        return sdkConfig.getPriceBreakdown(basket);
    }

    public StoreValueCard applyStoreValueCard(StoreValueCard storeValueCard){
        Basket basket = requireBasket();
        return sdkConfig.applyStoredValueCard(basket, storeValueCard);
    }

    public List getPaymentMethods() {
        Basket basket = requireBasket();
        return sdkConfig.getBasketRewards(basket);
    }

    public String getPhoneNumber() {
        return sdkConfig.getPhoneNumber();
    }

    public Store getStore() {
        return basketSubject.getValue() == null ? null : basketSubject.getValue().store;
    }

    public Observable<Basket> getEventBus(){
        return basketSubject.asObservable();
    }

    public void removeProduct(BasketProduct basketProduct) {
        Basket basket = requireBasket();

        basket = sdkConfig.removeProduct(basket, basketProduct);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void removeProducts(List products) {
        if (products != null) {
            // Each product costs its own service call, subject update and broadcast, so N products
            // give N broadcasts. A null list does nothing, and an element that is not a
            // BasketProduct throws ClassCastException.
            for (BasketProduct product : (List<BasketProduct>) products) {
                removeProduct(product);
            }
        }
    }

    public void removeCoupons(){
        Basket basket = requireBasket();
        basket = sdkConfig.emptyBasket(basket);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void resetBasket() {
        setBasket(null);
        sdkConfig.reset();
    }

    public void applyReward(LoyaltyReward reward) {
        Basket basket = requireBasket();
        basket = sdkConfig.applyReward(basket, reward);
        updateBasket(basket);

        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    /**
     * Emits the basket without the field copying done by updateBasket; null clears the basket
     * without any broadcast.
     */
    public void setBasket(Basket b) {
        basketSubject.onNext(b);
    }

    public void setCustomField(BasketCustomField basketCustomField) throws OloException{
        Basket basket = requireBasket();
        basket = sdkConfig.setCustomField(basket, basketCustomField);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void applyDiscounts(List discounts){
        Basket basket = requireBasket();
        basket = sdkConfig.setBasketItems(basket, discounts);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }

    public void applyFulfillment(DeliveryMode2 mode1){
        Basket basket = requireBasket();
        basket = sdkConfig.setCustomer(basket, mode1);
        updateBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketUpdated);
    }
}
