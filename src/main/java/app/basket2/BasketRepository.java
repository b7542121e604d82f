/*
 * Bridges the app's basket screens to a remote ordering API. Most public methods send one
 * BasketApi request keyed by basket.basketId and turn the JSON reply back into a Basket with
 * toBasketKeepingState, which is given the caller's basket. Basket creation from a store, a
 * favorite or a recent order first resolves the store, attaches fresh disclaimers and requests its
 * menu, then builds the basket. Order placement fills either a single-payment PaymentRequestJson
 * or a UserRequestJson carrying a list of billing accounts, submits it, starts background
 * refreshes of order history and favorites, and saves the result as a recent order. The RxJava
 * chains are drained with toBlocking, so their results are ready when the methods return; only
 * work handed to AsyncTasks runs later. The one piece of mutable state is an optional phone number
 * that is copied into submitted orders until reset clears it.
 */
package app.basket2;

import android.text.TextUtils;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.AddBasketItemWrapper;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;
import com.seltatix.DrabeLioCoreSDK.Models.BasketValidationResult;
import com.seltatix.DrabeLioCoreSDK.Models.BasketWithErrors;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.olosdk.Exception.OloException;
import com.seltatix.olosdk.Exception.OloInvalidProductBatchException;
import com.seltatix.olosdk.Exception.StoreNotAvailableException;
import com.seltatix.olosdk.Services.BasketApi;
import com.seltatix.olosdk.Services.UserService;

import app.basket.json.AccountBalance;
import olojson.BasketErrorMapper;
import app.basket.json.BasketItemRequestJson;
import olojson.BasketProductsResponse;
import app.basket.json.BasketResponse;
import olojson.BasketTimeWantedJson;
import app.basket.json.BasketTotalsJson;
import app.basket.json.BasketTransferJson;
import app.basket.json.BillingAccountData;
import app.basket.json.BillingSchemeJson;
import app.basket.json.ChoiceRequest;
import app.basket.json.CustomFieldJson;
import app.basket.json.FavoriteOrderDto;
import app.basket.json.NameValueField;
import app.basket.json.OrderRecord;
import app.basket.json.PaymentRequest;
import app.basket.json.PaymentRequestJson;
import app.basket.json.UserRequestJson;

import checkout.BasketService;

import app.collections.CollectionUtils;

import app.data.AppInitializer;
import app.data.BasketManager;
import app.data.FavoriteOrderManager;
import app.data.MenuManager;
import app.data.OrderHistoryManager;
import app.data.StoreManager2;
import app.checkout.order.StoreSchedulesKt;

import app.location.DeliveryAddress;
import app.location.UserProfile;

import app.util.FormatUtils;

import drabelio.app.AsyncTasks;

import app.model.CacheMode;
import delivery.DeliveryMode2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import lombok.SneakyThrows;

import org.json.JSONException;

/**
 * One instance serves both the BasketService and the checkout2 BasketManager contracts. Every
 * authenticated call takes its account token from AppInitializer, keyed by getSourceName().
 */
public class BasketRepository implements BasketService, app.checkout2.BasketManager {

    /**
     * When this is non-null, it overwrites the contact number on every order submitted through
     * either submit helper. It stays set across orders until reset() or setPhoneNumber(null)
     * clears it.
     */
    private String phoneNumber;

    private String programName;

    public BasketRepository(String programName) {
        this.programName = programName;
    }

    /**
     * Falls back to the program name "Rewards".
     */
    public BasketRepository() {
        this("Rewards");
    }

    /**
     * Disclaimers are read fresh (OriginalData) and set on the store before toBasket runs, so the
     * new basket sees them. A null authToken creates the basket without an account, as
     * createBasket does; createDefaultBasket passes the account token. No validateStore check is
     * made here, so store must be non-null.
     */
    private Basket fetchStoreBasket(final Store store, String authToken) throws JSONException {
        List disclaimers = StoreManager2.getInstance().getDisclaimers(store, CacheMode.OriginalData);
        store.setDisclaimers(disclaimers);
        return BasketApi.createBasket(store.getStoreOrderId(), authToken).toBasket(store, null);
    }

    // Removes every billing account of the given scheme from the user's account in the background.
    private void sendBasketEvent(final Basket basket, final String eventName) {
        // The outer task reads the scheme's accounts away from the caller's thread. Each account
        // is then deleted in its own task, so the deletions are started independently of one
        // another.
        AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
                Observable.from(BasketApi.getBillingScheme(basket.basketId, eventName).accounts)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object object) {
                                final BillingAccountData account = (BillingAccountData) object;
                                AsyncTasks.runAsync(new AsyncTasks.Task() {
                                    @Override
                                    public void run() {
                                        UserService.deleteBillingAccount(AppInitializer.getInstance().getToken(getSourceName()), account.getAccountId());
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * The store comes from fresh data, and validateStore runs before any store field is touched.
     * The menu is then requested through MenuManager before the server builds the basket. Passing
     * the favorite into toBasket links the resulting basket to it.
     */
    private Basket placeFavoriteOrder(FavoriteOrder order, Boolean useIDTokens) throws DrabeLioException, JSONException {
        final Store store = StoreManager2.getInstance().getStoreForFavorite(order, CacheMode.OriginalData);
        validateStore(store);
        store.setDisclaimers(StoreManager2.getInstance().getDisclaimers(store, CacheMode.OriginalData));
        MenuManager.getInstance().getMenu(store);

        // Only the favorite's id is sent, and the server rebuilds the products from it.
        FavoriteOrderDto fod = new FavoriteOrderDto();
        fod.favoriteOrderId = order.favoriteOrderId;
        return BasketApi.createBasketFromFavourite(fod, AppInitializer.getInstance().getToken(getSourceName()), useIDTokens)
                .toBasket(store, order);
    }

    /**
     * Unlike the favorite path, the store comes from cached data, which is why schedules are
     * loaded explicitly. Disclaimers are still read fresh.
     */
    private Basket reorderRecent(RecentOrder order, Boolean useIDTokens) throws DrabeLioException, JSONException {
        Store store = StoreManager2.getInstance().getStoreForRecent(order, CacheMode.CachedData);
        validateStore(store);
        // The cached store carries no hours; the time screen reads them from the basket's store.
        StoreSchedulesKt.loadSchedules(store);
        store.setDisclaimers(StoreManager2.getInstance().getDisclaimers(store, CacheMode.OriginalData));
        MenuManager.getInstance().getMenu(store);

        OrderRecord orderRecord = new OrderRecord();
        orderRecord.orderId = order.orderId;

        Basket basket = BasketApi.createBasketFromOrderWithOptions(orderRecord,
                AppInitializer.getInstance().getToken(getSourceName()), useIDTokens).toBasket(store, null);
        // Only reset the tip for past orders that can be modified with tips.
        if (basket.allowsTip && basket.tip > 0) {
            // Example: a recent order that allows tips and carries a tip of 3.50 is passed to
            // setDiscount(basket, 0), which zeroes the tip locally and on the server. A zero tip,
            // or a basket that does not allow tips, returns the basket unchanged and saves a
            // request.
            return setDiscount(basket, 0);
        }
        return basket;
    }

    // Used when replacing products. Flattens submodifiers.
    private ChoiceRequest[] buildSelectedModifiers(List<ProductModifierSelected> selectedModifiers) {
        // Reuse passed in modifiers and filter out dupes.
        HashMap<Long, ChoiceRequest> modifierMap = new HashMap<>();

        // Entries are keyed by id, so a later entry with the same id replaces an earlier one. Each
        // parent is put after its flattened children, so the parent's own quantity wins on a
        // clash. Example: A (quantity 1) with a selected child B (quantity 2) yields B:2 and A:1,
        // with no chain ids and no nesting. The array order follows the HashMap, not the order of
        // selection.
        for (ProductModifierSelected pmw : selectedModifiers) {
            if (pmw.productModifier.hasChildren()) {
                List<ChoiceRequest> mods = flattenModifiers(pmw.productModifier.modifierCategories);
                Map<Long, ChoiceRequest> map = CollectionUtils.associateList(mods, choiceRequest -> new Pair<>(choiceRequest.choiceId, choiceRequest));
                modifierMap.putAll(map);
            }
            modifierMap.put(pmw.productModifier.modifierId, new ChoiceRequest(pmw.productModifier.modifierId, pmw.quantity, null));
        }
        return modifierMap.values().toArray(new ChoiceRequest[modifierMap.size()]);
    }

    /**
     * Keeps the selection order and the tree shape, producing one ChoiceRequest per selected
     * modifier that carries its chain id. Children come from buildNestedModifiers. An empty list
     * gives an empty array. addProduct and createPaymentRequest use this method, while replace and
     * update use the flattened form.
     */
    private ChoiceRequest[] buildModifierArray(List<ProductModifierSelected> selectedModifiers) {
        ChoiceRequest[] array = new ChoiceRequest[selectedModifiers.size()];
        for (int i = 0; i < selectedModifiers.size(); i++) {
            ProductModifier pm = selectedModifiers.get(i).productModifier;
            array[i] = new ChoiceRequest(pm.modifierId, pm.modifierChainId, selectedModifiers.get(i).quantity,
                    pm.hasChildren() ? buildNestedModifiers(pm.modifierCategories) : null);
        }
        return array;
    }

    /**
     * Walks depth-first over only the selected modifiers of each category, adding children before
     * their parent. Duplicate ids are kept here; the caller's map removes them.
     */
    private List<ChoiceRequest> flattenModifiers(List<ProductModifierCategory> modifierCategories) {
        List<ChoiceRequest> modifiers = new ArrayList<>();
        for (ProductModifierCategory category : modifierCategories) {
            for (ProductModifierSelected pmw : category.getSelectedModifiers()) {
                if (pmw.productModifier.hasChildren()) {
                    modifiers.addAll(flattenModifiers(pmw.productModifier.modifierCategories));
                }
                modifiers.add(new ChoiceRequest(pmw.productModifier.modifierId, pmw.quantity, null));
            }
        }
        return modifiers;
    }

    /**
     * Recursion mirrors the modifier tree. A modifier without children gets a null sub-array
     * rather than an empty one.
     */
    private ChoiceRequest[] buildNestedModifiers(List<ProductModifierCategory> modifierCategories) {
        List<ChoiceRequest> submodifiers = new ArrayList<>();
        for (ProductModifierCategory category : modifierCategories) {
            for (ProductModifierSelected pmw : category.getSelectedModifiers()) {
                ProductModifier pm = pmw.productModifier;
                submodifiers.add(new ChoiceRequest(pm.modifierId, pm.modifierChainId, pmw.quantity,
                        pm.hasChildren() ? buildNestedModifiers(pm.modifierCategories) : null));
            }
        }
        return submodifiers.toArray(new ChoiceRequest[0]);
    }

    /**
     * This is the split-payment submit. The POST completes synchronously, and only then are the
     * history and favorites refreshes started in the background. The order is saved as recent
     * against basket.store on the calling thread. When sendGiftBasket is true, the saved
     * "giftcard" billing accounts are also queued for deletion.
     */
    private RecentOrder submitSplitPaymentOrder(Basket basket, UserRequestJson User, boolean sendGiftBasket) throws JSONException {
        if (phoneNumber != null) {
            User.contactNumber = phoneNumber;
        }
        RecentOrder rod = BasketApi.submitMultipleBaskets(basket.basketId, User).toRecentOrder();
        AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
                OrderHistoryManager.getInstance().getHistory(CacheMode.OriginalData);
            }
        });
        AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
                FavoriteOrderManager.getInstance().getAlleVex(CacheMode.OriginalData);
            }
        });
        if (sendGiftBasket) {
            sendBasketEvent(basket, "giftcard");
        }
        FavoriteOrderManager.getInstance().saveRecentOrder(rod, basket.store);
        return rod;
    }

    /**
     * This is the single-payment counterpart of submitSplitPaymentOrder. It performs the same
     * phone override, refreshes and recent-order save, but never removes gift card accounts.
     */
    private RecentOrder submitOrderRequest(Basket basket, PaymentRequestJson paymentRequestJson) throws JSONException {
        if (phoneNumber != null) {
            paymentRequestJson.contactNumber = phoneNumber;
        }
        RecentOrder rod = BasketApi.submitBasket(basket.basketId, paymentRequestJson).toRecentOrder();
        AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
                OrderHistoryManager.getInstance().getHistory(CacheMode.OriginalData);
            }
        });
        AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
                FavoriteOrderManager.getInstance().getAlleVex(CacheMode.OriginalData);
            }
        });

        FavoriteOrderManager.getInstance().saveRecentOrder(rod, basket.store);
        return rod;
    }

    /**
     * Must run before applyDisclaimers, which dereferences the store. A null store fails with
     * DrabeLioException, an unavailable one with StoreNotAvailableException.
     */
    private void validateStore(Store store) throws DrabeLioException {
        if (store == null) {
            throw new DrabeLioException("Store not found.");
        } else if (!store.isAvailable()) {
            throw new StoreNotAvailableException(store);
        }
    }

    /**
     * @param store Destination
     * @return A transferable basket
     */
    @Override
    public BasketTransfer createTransfer(Basket source, Store store) throws JSONException {
        // Disclaimers are fetched before the transfer call but attached afterwards. The caller's
        // source basket is changed in place to point at the destination store before it is
        // converted.
        List disclaimers = StoreManager2.getInstance().getDisclaimers(store, CacheMode.OriginalData);
        BasketTransferJson transfer = BasketApi.transferBasket(source.basketId, store.getStoreOrderId());
        store.setDisclaimers(disclaimers);
        source.store = store;
        return transfer.toBasketTransfer(source);
    }

    @Override
    public List<BillingScheme> getBasketItems(Basket basket) {
        return (List) Observable.from(BasketApi.getBillingSchemes(basket.basketId))
                .map(new Func1() {
                    @Override
                    public Object call(Object object) {
                        return ((BillingSchemeJson) object).toBillingScheme();
                    }
                })
                .toList().toBlocking().firstOrDefault(new ArrayList<>());
    }

    @Override
    public Basket emptyBasket(Basket basket) {
        return BasketApi.removeCoupon(basket.basketId).toBasketKeepingState(basket);
    }

    /**
     * Places an order paid with stored value cards and/or a credit card, either the user's saved one or an unsaved one.
     *
     * @return the placed order
     */
    @Override
    public RecentOrder placeOrder(Basket basket, List<StoreValueCard> storeCards, CreditCard creditCard, UserProfile guestProfile) throws DrabeLioException, JSONException {
        // The schemes are fetched once and then searched locally by type. Both availability checks
        // fail fast, before any request body is built.
        BillingSchemeJson[] billingSchemes = BasketApi.getBillingSchemes(basket.basketId);
        BillingSchemeJson creditCardTypeScheme = BasketApi.findBillingScheme(billingSchemes, BasketApi.creditCardType);
        if (creditCard != null && creditCardTypeScheme == null) {
            // The store has no credit card billing scheme, but a credit card was given.
            throw new DrabeLioException("Credit card payments not available for this store");
        }
        BillingSchemeJson currentGiftCardScheme = BasketApi.findBillingScheme(billingSchemes, BasketApi.giftCardType);
        // The gift card scheme is required only when at least one stored value card is given. That
        // makes currentGiftCardScheme non-null inside the mapping below whenever it is reached.
        if (storeCards != null && storeCards.size() > 0 && currentGiftCardScheme == null) {
            throw new DrabeLioException("Gift card payment not available for this store");
        }

        // The constructor argument is "user", but the type is set explicitly in both branches. A
        // guest sends a name and email instead of an auth token.
        UserRequestJson User = new UserRequestJson("user");
        if (guestProfile == null) {
            User.userType = "user";
            User.authToken = AppInitializer.getInstance().getToken(getSourceName());
        } else {
            User.userType = "guest";
            User.firstName = guestProfile.getFirstName();
            User.lastName = guestProfile.getLastName();
            User.emailAddress = guestProfile.getEmailAddress();
        }

        // Each stored value card becomes one billing account whose amount is rounded to two
        // decimals by FormatUtils. A card with a positive account id is referenced by that id;
        // otherwise its number, PIN and the gift card scheme id are sent. The tip share travels
        // per card.
        User.billingAccounts = (List) Observable.from(storeCards).map(new Func1() {
            @Override
            public Object call(Object object) {
                StoreValueCard storeValueCard = (StoreValueCard) object;
                PaymentRequest paymentInfo = new PaymentRequest(FormatUtils.roundToTwoDecimals(storeValueCard.getAmount()));
                if (storeValueCard.getAccountId() > 0) {
                    paymentInfo.billingMethod = "billingaccount";
                    paymentInfo.billingAccountId = storeValueCard.getAccountId();
                } else {
                    paymentInfo.billingMethod = "storedvalue";
                    paymentInfo.billingFields = new ArrayList<NameValueField>();
                    paymentInfo.billingFields.add(new NameValueField("number", storeValueCard.getCardNumber()));
                    paymentInfo.billingFields.add(new NameValueField("pin", storeValueCard.getCardPin()));
                    paymentInfo.billingSchemeId = currentGiftCardScheme.id;
                    paymentInfo.saveOnFile = storeValueCard.getSaveOnFile();
                }
                paymentInfo.tipPortion = storeValueCard.getTip();
                return paymentInfo;
            }
        }).toList().toBlocking().firstOrDefault(new ArrayList<>());

        // The card is skipped entirely when neither its amount nor its tip is positive, for
        // example when gift cards cover the whole total. A non-null card here implies the credit
        // card scheme was found above.
        if (creditCard != null && (creditCard.getAmount() > 0 || creditCard.getTip() > 0)) {
            PaymentRequest paymentInfo = new PaymentRequest(FormatUtils.roundToTwoDecimals(creditCard.getAmount()));

            // The branches are tried in this order: a saved account (any non-zero id), then a
            // token if the scheme supports tokens and the token is non-empty, and otherwise the
            // raw card number with CVV.
            if (creditCard.getAccountId() != 0) {
                // And when we have a saved card.
                paymentInfo.billingMethod = "billingaccount";
                paymentInfo.billingAccountId = creditCard.getAccountId();
            } else if (creditCardTypeScheme.supportsTokens && creditCard.getToken() != null && creditCard.getToken().length() > 0) {
                paymentInfo.billingMethod = "creditcardtoken";
                paymentInfo.token = creditCard.getToken();
                paymentInfo.cardType = creditCard.getCardType();
                paymentInfo.expiryMonth = creditCard.getExpirymonth();
                paymentInfo.expiryYear = creditCard.getExpiryyear();
                paymentInfo.zip = creditCard.getZip();
                // In the token branch, saveOnFile is sent only if the scheme supports it; the raw
                // card branch always sends it.
                if (creditCardTypeScheme.supportsSaveOnFile) {
                    paymentInfo.saveOnFile = creditCard.getSaveOnFile();
                }
                String cardNumber = creditCard.getCardnumber();

                // Example: "4111111111111111" gives "1111", and exactly four digits are used as
                // they are. Anything shorter falls back to the card's stored suffix.
                if (cardNumber.length() > 4) {
                    paymentInfo.cardLastFour = cardNumber.substring(cardNumber.length() - 4);
                } else if (cardNumber.length() == 4) {
                    paymentInfo.cardLastFour = cardNumber;
                } else {
                    paymentInfo.cardLastFour = creditCard.getCardSuffix();
                }
                // Address details when the scheme collects the full address
                if (currentGiftCardScheme != null && currentGiftCardScheme.supportsFullAddressCollection) {
                    paymentInfo.city = creditCard.getCity();
                    paymentInfo.streetAddress = creditCard.getAddress1();
                    paymentInfo.streetAddress2 = creditCard.getAddress2();
                    User.firstName = creditCard.getFirstName();
                    User.lastName = creditCard.getLastName();
                }
            } else {
                paymentInfo.billingMethod = "creditcard";
                paymentInfo.cardNumber = creditCard.getCardnumber();
                paymentInfo.cvv = creditCard.getCvv();
                paymentInfo.expiryMonth = creditCard.getExpirymonth();
                paymentInfo.expiryYear = creditCard.getExpiryyear();
                paymentInfo.zip = creditCard.getZip();
                paymentInfo.saveOnFile = creditCard.getSaveOnFile();
                // Address details when the scheme collects the full address
                if (currentGiftCardScheme != null && currentGiftCardScheme.supportsFullAddressCollection) {
                    paymentInfo.city = creditCard.getCity();
                    paymentInfo.streetAddress = creditCard.getAddress1();
                    paymentInfo.streetAddress2 = creditCard.getAddress2();
                    User.firstName = creditCard.getFirstName();
                    User.lastName = creditCard.getLastName();
                }
            }
            paymentInfo.tipPortion = creditCard.getTip();
            // The card is appended after the stored value entries, so the billing list has gift
            // cards first.
            User.billingAccounts.add(paymentInfo);
        }
        return submitSplitPaymentOrder(basket, User, false);
    }

    @Override
    public List<CreditCard> getBasketPromotions(Basket basket) {
        // Lists the saved credit cards available under the basket's credit card scheme.
        return (List) Observable.from(BasketApi.getBillingScheme(basket.basketId, BasketApi.creditCardType).accounts)
                .map(new Func1() {
                    @Override
                    public Object call(Object object) {
                        return ((BillingAccountData) object).toCreditCard();
                    }
                })
                .toList().toBlocking().firstOrDefault(new ArrayList<>());
    }

    @Override
    public List<StoreValueCard> getBasketRewards(Basket basket) {
        // Lists the saved stored value cards available under the basket's gift card scheme.
        return (List) Observable.from(BasketApi.getBillingScheme(basket.basketId, BasketApi.giftCardType).accounts)
                .map(new Func1() {
                    @Override
                    public Object call(Object object) {
                        return ((BillingAccountData) object).toStoredValueCard();
                    }
                })
                .toList().toBlocking().firstOrDefault(new ArrayList<>());
    }

    @Override
    public Basket clearInvalidItems(Basket basket) {
        // Sends the basket to the clearTimeWanted endpoint and keeps the caller's state on the
        // result.
        return BasketApi.clearTimeWanted(basket.basketId).toBasketKeepingState(basket);
    }

    @Override
    public Basket addProduct(Basket basket, Product product, int quantity,
                             List<ProductModifierSelected> selectedModifiers,
                             String specialInstructions, String recipient) throws OloInvalidProductBatchException, JSONException {
        // Adds one item by chain product id, with nested modifiers. Any item error aborts with
        // OloInvalidProductBatchException, and no Basket is returned. createPaymentRequest instead
        // returns errors next to the basket.
        BasketItemRequestJson[] products = new BasketItemRequestJson[1];
        ChoiceRequest[] choices = buildModifierArray(selectedModifiers);
        BasketItemRequestJson basketItem = new BasketItemRequestJson(product.getProductId(), product.getChainProductId(), quantity,
                specialInstructions, recipient, product.getSource(), product.isUpsell(), choices);
        basketItem.customData = product.customData;
        products[0] = basketItem;
        BasketProductsResponse response = BasketApi.addProductsByChainId(basket.basketId, products);
        if (!response.getErrors().isEmpty()) {
            throw new OloInvalidProductBatchException(response.getErrors());
        }
        return response.getBasket().toBasketKeepingState(basket);
    }

    @Override
    public RecentOrder reorder(Basket basket, UserProfile userProfile) throws DrabeLioException, JSONException {
        // The pay-in-store scheme is looked up here by the literal "payinstore", and the order is
        // paid in cash as a single payment. A guest profile replaces the account token with name
        // and email.
        BillingSchemeJson paymentOptionsData = BasketApi.getBillingScheme(basket.basketId, "payinstore");
        if (paymentOptionsData == null) {
            throw new DrabeLioException("Pay in store not available for this store");
        }

        PaymentRequestJson paymentRequest = new PaymentRequestJson();
        // If no profile data, use the stored user.
        if (userProfile == null) {
            paymentRequest.userType = "user";
            paymentRequest.authToken = AppInitializer.getInstance().getToken(getSourceName());
        } else {
            // Otherwise, use the guest profile data.
            paymentRequest.userType = "guest";
            paymentRequest.firstName = userProfile.getFirstName();
            paymentRequest.lastName = userProfile.getLastName();
            paymentRequest.emailAddress = userProfile.getEmailAddress();
        }
        paymentRequest.billingMethod = "cash";
        return submitOrderRequest(basket, paymentRequest);
    }

    @Override
    public Basket setCustomField(Basket basket, BasketCustomField field) throws OloException {
        CustomFieldJson customField;
        customField = new CustomFieldJson(field.getId(), field.isRequired(), field.getLabel(), field.getScope(), field.getValidationRegex(), field.getValue());
        BasketResponse response = BasketApi.setCustomField(basket.basketId, customField);
        // A null reply is reported as OloException code 126.
        if (response != null) {
            return response.toBasketKeepingState(basket);
        }
        throw new OloException("No custom fields to set", 126);
    }

    @Override
    public Basket createBasketFromFavorite(FavoriteOrder order) throws DrabeLioException, JSONException {
        // Calls the shared favorite path with useIDTokens set to false.
        return placeFavoriteOrder(order, false);
    }

    @Override
    public Basket setSpecialInstructions(Basket basket, String specialInstructions) throws JSONException {
        // The text is sent to the applyCoupon endpoint as the coupon value.
        return BasketApi.applyCoupon(basket.basketId, specialInstructions).toBasketKeepingState(basket);
    }

    @Override
    public DeliveryAddress getPriceBreakdown(Basket basket) {
        // Returns the basket's delivery address exactly as BasketApi reports it, with no
        // conversion.
        return BasketApi.getDeliveryAddress(basket.basketId);
    }

    @Override
    public Basket createBasket(Store store) throws JSONException {
        // Creates a basket with no auth token attached.
        return fetchStoreBasket(store, null);
    }

    @Override
    public Basket replaceProduct(Basket basket, Product product, int quantity,
                                 List<ProductModifierSelected> selectedModifiers,
                                 String specialInstructions, String recipient) {
        // Uses the plain product id, not the chain id, and the flattened, deduplicated modifiers.
        // The reply is not checked for item errors.
        BasketItemRequestJson[] products = new BasketItemRequestJson[1];
        ChoiceRequest[] choices = buildSelectedModifiers(selectedModifiers);
        BasketItemRequestJson basketItem = new BasketItemRequestJson(product.getProductId(), quantity,
                null, specialInstructions, recipient, product.getSource(), product.isUpsell(), choices);
        basketItem.customData = product.customData;
        products[0] = basketItem;

        return BasketApi.addProducts(basket.basketId, products).toBasketKeepingState(basket);
    }

    @Override
    public Basket updateProductInBasket(Basket basket, BasketProduct product, int quantity,
                                        List<ProductModifierSelected> selectedModifiers,
                                        String specialInstructions, String recipient) {
        // The item is identified by its basketProductId. Source is sent as null and upsell as
        // false, while the product's customData is kept.
        BasketItemRequestJson[] products = new BasketItemRequestJson[1];
        ChoiceRequest[] choices = buildSelectedModifiers(selectedModifiers);
        BasketItemRequestJson basketItem = new BasketItemRequestJson(product.basketProductId, quantity,
                null, specialInstructions, recipient, null, false, choices);
        basketItem.customData = product.customData;
        products[0] = basketItem;
        return BasketApi.updateBasketProducts(basket.basketId, products).toBasketKeepingState(basket);
    }

    @Override
    @SneakyThrows
    public StoreValueCard applyStoredValueCard(Basket basket, StoreValueCard storeValueCard) {
        // @SneakyThrows lets the checked OloException escape without a throws clause. Code 124
        // means no gift card scheme; code 125 means the balance check failed, carrying the
        // server's message. On success the caller receives a new StoreValueCard named after the
        // scheme and holding the fetched balance.
        BillingSchemeJson billingSchemeData = BasketApi.getBillingScheme(basket.basketId, BasketApi.giftCardType);
        if (billingSchemeData == null) {
            throw new OloException("Billing scheme not found", 124);
        }
        AccountBalance accountBalance = BasketApi.retrieveGiftCardBalance(basket.basketId, Long.toString(billingSchemeData.id),
                storeValueCard.getCardNumber(), storeValueCard.getCardPin());

        if (accountBalance.success) {
            StoreValueCard returnStoreVal = new StoreValueCard(storeValueCard);
            returnStoreVal.setCardName(billingSchemeData.name);
            returnStoreVal.setBalance(accountBalance.balance);
            return returnStoreVal;
        }
        throw new OloException(accountBalance.message, 125);
    }

    @Override
    public Basket createBasketFromRecentOrder(RecentOrder order) throws DrabeLioException, JSONException {
        // Calls the shared recent-order path with useIDTokens set to false.
        return reorderRecent(order, false);
    }

    @Override
    public void reset() {
        // Clears only the phone number; programName is left as it is.
        phoneNumber = null;
    }

    @Override
    public Basket setTotals(Basket basket, DeliveryAddress address) {
        // Wraps the app's address in the JSON DeliveryAddress type and sends it as the basket's
        // dispatch address.
        return BasketApi.setDispatchAddress(basket.basketId,
                new app.basket.json.DeliveryAddress(address)).toBasketKeepingState(basket);
    }

    @Override
    public RecentOrder submitOrder(Basket basket) throws DrabeLioException, JSONException {

        // The condition !(total > 0) also holds for zero, negative and NaN totals. Example: an
        // uninitialized BasketManager with a total of 0 submits a single request as the account
        // user with no billing method. A total of 8.50 takes the cash path instead.
        if (!BasketManager.initialized && !(basket.total > 0)) {
            PaymentRequestJson paymentRequest = new PaymentRequestJson();
            paymentRequest.userType = "user";
            paymentRequest.authToken = AppInitializer.getInstance().getToken(getSourceName());

            return submitOrderRequest(basket, paymentRequest);
        }
        // Unlike reorder, the scheme is found through the payInStoreType constant. The full basket
        // total is then paid as one cash account through the split-payment submit.
        BillingSchemeJson paymentOptionsData = BasketApi.getBillingScheme(basket.basketId, BasketApi.payInStoreType);
        if (paymentOptionsData == null) {
            throw new DrabeLioException("Pay in store not available for this store");
        }
        UserRequestJson User = new UserRequestJson("user");
        User.authToken = AppInitializer.getInstance().getToken(getSourceName());
        User.billingAccounts = new ArrayList<>();
        PaymentRequest paymentInfo = new PaymentRequest(basket.total);
        paymentInfo.billingMethod = "cash";
        User.billingAccounts.add(paymentInfo);

        return submitSplitPaymentOrder(basket, User, false);
    }

    @Override
    public Basket setCustomer(Basket basket, DeliveryMode2 deliveryMode) {
        // Sends deliveryMode.val as the basket's delivery mode.
        return BasketApi.setDeliveryMode(basket.basketId, deliveryMode.val).toBasketKeepingState(basket);
    }

    @Override
    public Basket createDefaultBasket(Store store) throws JSONException {
        // Creates the basket under the current account token.
        return fetchStoreBasket(store, AppInitializer.getInstance().getToken(getSourceName()));
    }

    @Override
    public BasketWithErrors createPaymentRequest(Basket basket, List<AddBasketItemWrapper> items, String selectedDate, String latestTime) throws JSONException {
        // All items go in one batch request. selectedDate and latestTime fill the two string slots
        // that addProduct fills with special instructions and recipient. Item errors come back
        // mapped next to the updated basket instead of being thrown.
        List<BasketItemRequestJson> products = new ArrayList<>();
        // Loop through the list of passed in products and build the needed json objects.
        for (AddBasketItemWrapper item : items) {
            ChoiceRequest[] choices = buildModifierArray((List<ProductModifierSelected>) item.getProductModifiers());
            Product product = item.getProduct();
            BasketItemRequestJson basketItem = new BasketItemRequestJson(product.getProductId(), product.getChainProductId(), item.getQuantity(),
                    selectedDate, latestTime, product.getSource(), product.isUpsell(), choices);
            basketItem.customData = product.customData;
            products.add(basketItem);
        }
        BasketProductsResponse response = BasketApi.addProductsByChainId(basket.basketId, products.toArray(new BasketItemRequestJson[items.size()]));
        return new BasketWithErrors(response.getBasket().toBasketKeepingState(basket), BasketErrorMapper.toErrors(response.getErrors()));
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // The number set here replaces the contact number on every later submission until reset.
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Basket clearBasket(Basket basket) {
        // Validation runs first, then the basket is re-read so the returned copy reflects it. The
        // validation's ready time is attached as lastValidationResult.
        BasketTotalsJson totals = BasketApi.validateBasket(basket.basketId);
        Basket basketData = BasketApi.getBasket(basket.basketId).toBasketKeepingState(basket);
        basketData.lastValidationResult = new BasketValidationResult(totals.readyTime);
        return basketData;
    }

    /**
     * Places an order, using either the user's stored credit card or an unsaved credit card given by the user.
     *
     * @param guestProfile guest data, or null to order as the stored user
     * @return the placed order
     */
    @Override
    public RecentOrder placeOrderWithCard(Basket basket, CreditCard creditCard, UserProfile guestProfile) throws DrabeLioException, JSONException {
        // Get the credit card billing scheme of the basket.
        BillingSchemeJson creditCardTypeScheme = BasketApi.getBillingScheme(basket.basketId, BasketApi.creditCardType);

        // creditCard must be non-null, because it is dereferenced below without a check.
        if (creditCardTypeScheme == null) {
            // The store has no credit card billing scheme.
            throw new DrabeLioException("Credit card payments not available for this store");
        }

        // Whichever branch is taken, the request goes through the single-payment submit, so no
        // gift card cleanup happens.
        PaymentRequestJson paymentRequest = new PaymentRequestJson();
        // If no profile data, use the stored user.
        if (guestProfile == null) {
            paymentRequest.userType = "user";
            paymentRequest.authToken = AppInitializer.getInstance().getToken(getSourceName());
        } else {
            // Otherwise, use the guest profile data.
            paymentRequest.userType = "guest";
            paymentRequest.firstName = guestProfile.getFirstName();
            paymentRequest.lastName = guestProfile.getLastName();
            paymentRequest.emailAddress = guestProfile.getEmailAddress();
        }

        // Build out the credit card info.
        if (creditCard.getAccountId() != 0) {
            // And when we have a saved card.
            paymentRequest.billingMethod = "billingaccount";
            paymentRequest.billingAccountId = creditCard.getAccountId();
        } else if (creditCardTypeScheme.supportsTokens && creditCard.getToken() != null && creditCard.getToken().length() > 0) {
            paymentRequest.billingMethod = "creditcardtoken";
            paymentRequest.token = creditCard.getToken();
            paymentRequest.cardType = creditCard.getCardType();
            paymentRequest.expiryMonth = creditCard.getExpirymonth();
            paymentRequest.expiryYear = creditCard.getExpiryyear();
            paymentRequest.zip = creditCard.getZip();
            if (creditCardTypeScheme.supportsSaveOnFile) {
                // saveOnFile is sent as the string "true" or "false", unlike the boolean used in
                // split payments.
                paymentRequest.saveOnFile = Boolean.toString(creditCard.getSaveOnFile());
            }
            String cardNumber = creditCard.getCardnumber();

            // The last-four rule matches placeOrder: a long number keeps its final four digits,
            // exactly four are kept as they are, and fewer fall back to the card suffix.
            if (cardNumber.length() > 4) {
                paymentRequest.cardLastFour = cardNumber.substring(cardNumber.length() - 4);
            } else if (cardNumber.length() == 4) {
                paymentRequest.cardLastFour = cardNumber;
            } else {
                paymentRequest.cardLastFour = creditCard.getCardSuffix();
            }
            // Address details when the scheme collects the full address
            if (creditCardTypeScheme.supportsFullAddressCollection) {
                // Card names replace the guest or account names only when they are non-empty. The
                // state is sent here too, unlike in placeOrder.
                if (!TextUtils.isEmpty(creditCard.getFirstName())) {
                    paymentRequest.firstName = creditCard.getFirstName();
                }
                if (!TextUtils.isEmpty(creditCard.getLastName())) {
                    paymentRequest.lastName = creditCard.getLastName();
                }
                paymentRequest.streetAddress = creditCard.getAddress1();
                paymentRequest.streetAddress2 = creditCard.getAddress2();
                paymentRequest.city = creditCard.getCity();
                paymentRequest.state = creditCard.getState();
            }
        } else {
            paymentRequest.billingMethod = "creditcard";
            paymentRequest.cardNumber = creditCard.getCardnumber();
            paymentRequest.cvv = creditCard.getCvv();
            paymentRequest.expiryMonth = creditCard.getExpirymonth();
            paymentRequest.expiryYear = creditCard.getExpiryyear();
            paymentRequest.zip = creditCard.getZip();
            // Address details when the scheme collects the full address
            if (creditCardTypeScheme.supportsFullAddressCollection) {
                if (!TextUtils.isEmpty(creditCard.getFirstName())) {
                    paymentRequest.firstName = creditCard.getFirstName();
                }
                if (!TextUtils.isEmpty(creditCard.getLastName())) {
                    paymentRequest.lastName = creditCard.getLastName();
                }
                paymentRequest.streetAddress = creditCard.getAddress1();
                paymentRequest.streetAddress2 = creditCard.getAddress2();
                paymentRequest.city = creditCard.getCity();
                paymentRequest.state = creditCard.getState();
            }
            paymentRequest.saveOnFile = Boolean.toString(creditCard.getSaveOnFile());
        }
        return submitOrderRequest(basket, paymentRequest);
    }

    @Override
    public Basket removeProduct(Basket basket, BasketProduct product) {
        // Deletes the product by its basketProductId and keeps the caller's state on the result.
        return BasketApi.deleteProduct(basket.basketId, product.basketProductId).toBasketKeepingState(basket);
    }

    /**
     * This is the key for every AppInitializer token lookup in this class, and a subclass can
     * override it to use another token.
     */
    public String getSourceName() {
        return "olo";
    }

    @Override
    public Basket setTip(Basket basket, double tip) {
        // Sends the tip unchanged; setDiscount instead stores it on the basket first.
        return BasketApi.setTip(basket.basketId, tip)
                .toBasketKeepingState(basket);
    }

    @Override
    public Basket applyReward(Basket basket, LoyaltyReward storeReward) {
        // Calls the removeLoyalty endpoint with the reward's id.
        return BasketApi.removeLoyalty(basket.basketId, storeReward.getRewardId()).toBasketKeepingState(basket);
    }

    @Override
    public Basket setDiscount(Basket basket, double discount) {
        basket.setTip(discount);
        return BasketApi.setTip(basket.basketId, basket.tip).toBasketKeepingState(basket);
    }

    @Override
    public Basket updateQuantity(Basket basket, BasketProduct product, int quantity) {
        BasketItemRequestJson[] products = new BasketItemRequestJson[1];
        // The product's current instructions, recipient and choices are sent back unchanged, so
        // only the quantity differs.
        BasketItemRequestJson basketItem = new BasketItemRequestJson(product.basketProductId, quantity,
                null, product.specialInstructions, product.recipientName, product.choices);
        basketItem.customData = product.customData;
        products[0] = basketItem;
        return BasketApi.updateBasketProducts(basket.basketId, products).toBasketKeepingState(basket);
    }

    @Override
    public Basket setTimeWanted(Basket basket, BasketTimeWanted timeWantedData) throws JSONException {
        // Copies the manual-fire flag and the date and time fields one to one into the JSON body.
        BasketTimeWantedJson timeWanted = new BasketTimeWantedJson(timeWantedData.isManualFire, timeWantedData.year,
                timeWantedData.month, timeWantedData.day, timeWantedData.hour, timeWantedData.minute);

        return BasketApi.setTimeWanted(basket.basketId, timeWanted).toBasketKeepingState(basket);
    }

    @Override
    @SneakyThrows
    public Basket setBasketItems(Basket basket, List<BasketCustomField> basketCustomFields) {
        BasketResponse response = null;

        CustomFieldJson customField;
        // Sends one request per field in list order, and only the last reply is converted. An
        // empty list makes no request and ends in OloException code 126, which @SneakyThrows lets
        // escape unchecked.
        for (BasketCustomField field : basketCustomFields) {
            customField = new CustomFieldJson(field.getId(), field.isRequired(), field.getLabel(), field.getScope(), field.getValidationRegex(), field.getValue());
            response = BasketApi.setCustomField(basket.basketId, customField);
        }

        if (response != null) {
            return response.toBasketKeepingState(basket);
        }
        throw new OloException("No custom fields to set", 126);
    }
}
