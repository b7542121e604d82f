/*
 * Submits the current basket for payment and converts the reply into a RecentOrder. Each public
 * submit method reads the basket from the shared BasketManager and looks up the billing schemes
 * the store offers. It builds a request whose fields depend on whether each card is stored,
 * tokenized or entered raw. The request goes through oloApi on a blocked thread, and any failure
 * during that call passes through the ErrorMapper.
 */
package app.payment

import app.basket.json.BillingSchemeJson
import app.data.BasketManager
import app.location.UserProfile
import app.order.mapper.toRecentOrder
import app.util.FormatUtils
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import com.seltatix.apiolo.api.OloBillingAccountData
import com.seltatix.apiolo.api.OloBillingFieldData
import com.seltatix.apiolo.api.SubmitMultipleOrderRequest
import com.seltatix.apiolo.api.SubmitOrderRequest
import com.seltatix.apiolo.repository.NoBasketException
import com.seltatix.olosdk.Services.BasketApi
import errors.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import orders.api.OrderSubmitService

/**
 * Builds Olo order submission requests from the selected payment methods and submits the
 * current basket.
 */
class PaymentOrderService(
    private val oloApi: OrderSubmitService,
    private val errorHandler: ErrorMapper,
) {

    // Runs the block on the calling thread and maps any failure through the error handler.
    private fun <T> runSuspend(block: suspend CoroutineScope.() -> T): T = try {
        // runBlocking blocks the calling thread until the block finishes, so each submit call is
        // synchronous for its caller.
        runBlocking { block() }
    } catch (t: Throwable) {
        // Every Throwable from the block is replaced by the mapped error, including coroutine
        // cancellation. Failures raised before runSuspend is entered are not mapped.
        throw errorHandler.map(t)
    }

    /**
     * The basket comes from the BasketManager singleton. Both submit methods throw
     * NoBasketException when it is null.
     */
    fun getBasket(): Basket? = BasketManager.getInstance().basket


    /**
     * Builds a single-payment request for one credit card. Each card field is set only when the
     * chosen billing method or the scheme's capability flags call for it, and null otherwise.
     */
    private fun createSubmitOrderRequest(
        userToken: String?,
        card: CreditCard,
        guestUser: UserProfile?,
        creditCardBillingScheme: BillingSchemeJson,
    ): SubmitOrderRequest {
        // An accountId of 0 marks a card that is not saved on the account. Any other value is sent
        // as a billing account reference.
        val nonStoredCard = card.accountId == 0L
        val tokenizedCard = nonStoredCard && creditCardBillingScheme.supportsTokens
        // The branch order matters: a stored card is always "billingaccount", even if it also has
        // a token. For example, accountId 0 with a token-capable scheme and token "abc" gives
        // "creditcardtoken", while the same card with an empty token gives "creditcard".
        val billingMethod = when {
            !nonStoredCard -> "billingaccount"
            tokenizedCard && !card.token.isNullOrEmpty() -> "creditcardtoken"
            else -> "creditcard"
        }

        // Guest names win even over the card holder's names. A card name is used only when the
        // guest value is null and the card value is non-empty.
        val firstName = guestUser?.firstName ?: card.firstName?.takeIf { it.isNotEmpty() }
        val lastName = guestUser?.lastName ?: card.lastName?.takeIf { it.isNotEmpty() }

        // Guests send an empty auth token, and signed-in users send userToken, or "" when it is
        // null. cardLastFour keeps the last four characters of a longer number ("4111111111111111"
        // becomes "1111"), keeps shorter numbers whole, and falls back to cardSuffix when
        // cardnumber is null.
        return SubmitOrderRequest(
            authToken = if (guestUser == null) userToken.orEmpty() else "",
            billingMethod = billingMethod,
            userType = if (guestUser != null) "guest" else "user",
            billingAccountId = card.accountId,
            cardType = if (billingMethod == "creditcardtoken") card.cardType else null,
            expiryMonth = if (nonStoredCard) card.expirymonth else null,
            expiryYear = if (nonStoredCard) card.expiryyear else null,
            zip = if (nonStoredCard) card.zip else null,
            token = if (billingMethod == "creditcardtoken") card.token else null,
            saveOnFile = if (creditCardBillingScheme.supportsSaveOnFile) card.saveOnFile else null,
            cardNumber = if (billingMethod == "creditcard") card.cardnumber else null,
            cvv = if (billingMethod == "creditcard") card.cvv else null,
            streetAddress = if (creditCardBillingScheme.supportsFullAddressCollection) card.address1 else null,
            streetAddress2 = if (creditCardBillingScheme.supportsFullAddressCollection) card.address2 else null,
            city = if (creditCardBillingScheme.supportsFullAddressCollection) card.city else null,
            state = if (creditCardBillingScheme.supportsFullAddressCollection) card.state else null,
            firstName = firstName,
            lastName = lastName,
            emailAddress = if (guestUser != null) guestUser.emailAddress?.takeIf { it.isNotEmpty() } else null,
            cardLastFour = card.cardnumber?.let { if (it.length > 4) it.takeLast(4) else it } ?: card.cardSuffix,
            contactNumber = guestUser?.contactNumber?.takeIf { it.isNotEmpty() } ?: "",
        )
    }

    /**
     * Builds a split-payment request. One billing account is created per selected stored-value
     * card, in list order, and the credit card's account is appended last when it carries an
     * amount or tip.
     */
    fun createSubmitMultipleOrderRequest(
        userToken: String?,
        storeValueCardsSelected: List<StoreValueCard>,
        creditCard: CreditCard?,
        guestUser: UserProfile?,
        cardBillingScheme: BillingSchemeJson,
        giftBillingScheme: BillingSchemeJson,
    ): SubmitMultipleOrderRequest {
        // The constructor's "user" is always replaced by the guest/user branch below.
        val request = SubmitMultipleOrderRequest("user")

        if (guestUser == null) {
            request.userType = "user"
            request.authToken = userToken
        } else {
            request.userType = "guest"
            request.firstName = guestUser.firstName
            request.lastName = guestUser.lastName
            // For guests, the names set here can be replaced later by the card holder's names in
            // the credit card branches.
            request.emailAddress = guestUser.emailAddress
        }

        request.billingAccounts = storeValueCardsSelected.map { gift ->
            val amount = FormatUtils.roundToTwoDecimals(gift.amount)
            // Each amount is rounded to two decimals before it is sent.
            val accountPayment = OloBillingAccountData(amount)
            // A positive accountId means the gift card is saved and is referenced by id alone.
            val hasAccount = gift.accountId > 0L
            if (hasAccount) {
                accountPayment.billingMethod = "billingaccount"
                accountPayment.billingAccountId = gift.accountId
            } else {
                // An unsaved gift card sends its number and PIN as billing fields, tied to the
                // gift billing scheme's id.
                accountPayment.billingMethod = "storedvalue"
                accountPayment.billingFields = mutableListOf(
                    OloBillingFieldData("number", gift.cardNumber),
                    OloBillingFieldData("pin", gift.cardPin),
                )
                accountPayment.billingSchemeId = giftBillingScheme.id
                accountPayment.saveOnFile = gift.saveOnFile
            }
            // The tip is carried per billing account, so tips can be split across cards.
            accountPayment.tipPortion = gift.tip
            accountPayment
        }.toMutableList()

        creditCard?.let {
            // The credit card is skipped when both amount and tip are 0, for example when gift
            // cards cover the whole total and there is no tip.
            if (it.amount > 0 || it.tip > 0) {
                val amount = FormatUtils.roundToTwoDecimals(it.amount)
                val billingAccountData = OloBillingAccountData(amount)
                val hasAccount = it.accountId.toInt() != 0
                if (hasAccount) {
                    billingAccountData.billingMethod = "billingaccount"
                    billingAccountData.billingAccountId = it.accountId
                } else {
                    // Both conditions are needed for the token path: scheme support and a
                    // non-empty token. Otherwise the raw card data is sent.
                    val tokenizedCard = cardBillingScheme.supportsTokens && !it.token.isNullOrEmpty()
                    if (tokenizedCard) {
                        billingAccountData.billingMethod = "creditcardtoken"
                        billingAccountData.token = it.token
                        billingAccountData.cardtype = it.cardType
                        billingAccountData.expiryMonth = it.expirymonth
                        billingAccountData.expiryYear = it.expiryyear
                        billingAccountData.zip = it.zip
                        if (cardBillingScheme.supportsSaveOnFile)
                            billingAccountData.saveOnFile = it.saveOnFile
                        // Derives the last four digits. A 16-digit number keeps its final 4, a
                        // 4-digit value is kept as is, and any other length uses cardSuffix.
                        var last4CardNumber = it.cardnumber
                        if (last4CardNumber.length > 4)
                            last4CardNumber = last4CardNumber!!.substring(last4CardNumber.length - 4)
                        else if (last4CardNumber.length != 4)
                            last4CardNumber = it.cardSuffix
                        billingAccountData.cardlastfour = last4CardNumber
                        // Address fields and the request-level first and last name are copied only
                        // when the gift scheme's full-address flag is set. The names overwrite any
                        // guest names set above.
                        if (giftBillingScheme.supportsFullAddressCollection) {
                            billingAccountData.city = it.city
                            billingAccountData.streetaddress = it.address1
                            billingAccountData.streetAddress2 = it.address2
                            request.firstName = it.firstName
                            request.lastName = it.lastName
                        }
                    } else {
                        // A raw card sends number and CVV. Here saveOnFile is copied without
                        // checking the scheme's supportsSaveOnFile flag, unlike the token path.
                        billingAccountData.billingMethod = "creditcard"
                        billingAccountData.cardNumber = it.cardnumber
                        billingAccountData.cvv = it.cvv
                        billingAccountData.expiryMonth = it.expirymonth
                        billingAccountData.expiryYear = it.expiryyear
                        billingAccountData.zip = it.zip
                        billingAccountData.saveOnFile = it.saveOnFile
                        if (giftBillingScheme.supportsFullAddressCollection) {
                            billingAccountData.city = it.city
                            billingAccountData.streetaddress = it.address1
                            billingAccountData.streetAddress2 = it.address2
                            request.firstName = it.firstName
                            request.lastName = it.lastName
                        }
                    }
                }
                // The tip applies whichever billing method was chosen.
                billingAccountData.tipPortion = it.tip
                (request.billingAccounts as MutableList<OloBillingAccountData>).add(billingAccountData)
            }
        }
        return request
    }

    /**
     * Pays with stored-value cards plus a credit card. A credit card scheme must exist even when
     * the credit card amount is 0.
     */
    @Throws(DrabeLioException::class)
    fun submitMultipleOrders(
        userToken: String?,
        storeValueCardsSelected: List<StoreValueCard>,
        creditCard: CreditCard,
        guestUser: UserProfile?,
    ): RecentOrder {
        val basket = getBasket() ?: throw NoBasketException()
        // Billing schemes are fetched per basket and searched by type.
        val billingSchemes = BasketApi.getBillingSchemes(basket.basketId)
        val creditCardBillingScheme = BasketApi.findBillingScheme(billingSchemes, BasketApi.creditCardType)
            ?: throw DrabeLioException("Credit card payments not available for this store")
        // A missing gift scheme throws only when gift cards were selected. With no gift cards
        // selected it is left null.
        val storedValueBillingScheme = BasketApi.findBillingScheme(billingSchemes, BasketApi.giftCardType)
            ?: if (storeValueCardsSelected.isEmpty()) null
            else throw DrabeLioException("Gift card payment not available for this store")
        // Only the submit call and building the request run inside runSuspend, so their failures
        // are mapped. The basket and scheme checks above throw their exceptions unmapped.
        return runSuspend {
            oloApi.submitMultiplePayments(
                basket.basketId,
                createSubmitMultipleOrderRequest(
                    userToken, storeValueCardsSelected, creditCard, guestUser,
                    creditCardBillingScheme, storedValueBillingScheme!!,
                ),
            ).toRecentOrder()
        }
    }

    /**
     * Pays the whole basket with one credit card, using the credit card billing scheme for the
     * basket.
     */
    fun submitSingleOrder(
        userToken: String?,
        creditCard: CreditCard,
        guestUser: UserProfile?,
    ): RecentOrder {
        val basket = getBasket() ?: throw NoBasketException()
        val billingScheme = BasketApi.getBillingScheme(basket.basketId, BasketApi.creditCardType)
            ?: throw DrabeLioException("Credit card payments not available for this store")
        // The response is converted to a RecentOrder inside the block, so failures during the
        // conversion are mapped as well.
        return runSuspend {
            oloApi.submitOrder(
                basket.basketId,
                createSubmitOrderRequest(userToken, creditCard, guestUser, billingScheme),
            ).toRecentOrder()
        }
    }
}
