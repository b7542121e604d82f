/*
 * Loads, deletes and checks saved payment methods, doing all work on the IO dispatcher. Credit
 * cards come from a store taken from the session component, while gift cards come from billing
 * accounts fetched with the "olo" token. getAll merges both sources into one list, with credit
 * cards first. delete picks the backend by the record's subclass, and login checks a stored value
 * card through the basket and returns its balance.
 */
package app.providers

import account.AuthRepository
import account.DatedRecord
import account.LoginRequest
import account.Record
import account.Repository
import account.Reward
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.olosdk.Services.UserService
import app.data.AppInitializer
import app.data.BasketManager
import giftcards.GiftCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.location.PaymentAccount
import logging.Logger
import org.joda.time.LocalDate

class PaymentMethodsService : Repository, AuthRepository {

    /**
     * Read once when the service is constructed, so the session component must already be set up.
     */
    private val store = DrabeLioApplication.sessionComponent.creditCardStore()

    override suspend fun delete(record: Record) {
        withContext(Dispatchers.IO) {
            // Only the two stored kinds can be removed. Any other Record makes delete throw
            // IllegalStateException to the caller.
            when (record) {
                is StoredPaymentMethod.AppCreditCardPaymentMethod ->
                    store.delete(record.creditCard)

                is StoredPaymentMethod.AppGiftCardPaymentMethod ->
                    UserService.deleteBillingAccount(
                        AppInitializer.getInstance().getToken("olo"),
                        record.accountId
                    )

                else -> throw IllegalStateException("This payment method($record) can not be deleted.")
            }
        }
    }

    /**
     * Builds a card from the request and checks it through the basket manager. It returns
     * GiftCardData carrying the request values, the reported balance and the remember-me flag.
     */
    override suspend fun login(request: LoginRequest): GiftCardData {
        return withContext(Dispatchers.IO) {
            val storeCard = StoreValueCard().also { card ->
                card.cardNumber = request.password
                card.cardPin = request.email
            }

            val checkedCard = BasketManager.getInstance().applyStoreValueCard(storeCard)

            GiftCardData(
                request.password,
                request.email,
                checkedCard.balance,
                request.isRememberMe
            )
        }
    }

    override suspend fun getAll(): List<Record> {
        return withContext(Dispatchers.IO) {
            // Both sources load at once. Both async children belong to the withContext scope, so
            // if either fails, the other is cancelled and the error comes out of getAll.
            val creditCards = async {
                store.loadCreditCards().map {
                    StoredPaymentMethod.AppCreditCardPaymentMethod(it)
                }
            }
            val gifts = async {
                UserService.getSavedBillingAccounts(AppInitializer.getInstance().getToken("olo"))
                    .filter { !it.accountType.equals("creditcard", true) }
                    .map {
                        StoredPaymentMethod.AppGiftCardPaymentMethod(
                            accountId = it.accountId,
                            suffix = it.cardSuffix,
                            balance = if (it.balance?.success == true) {
                                it.balance.balance
                            } else {
                                null
                            }
                        )
                    }
            }
            // Fetches the accounts again, unfiltered, only for the log line below.
            val raw = UserService.getSavedBillingAccounts(AppInitializer.getInstance().getToken("olo"))

            Logger.log("getPaymentMethods() raw = ${raw.joinToString()}")
            Logger.log("getPaymentMethods() gift = ${gifts.await().joinToString()}")

            // A Deferred hands back the same result on every await, so awaiting gifts again does
            // not refetch.
            creditCards.await() + gifts.await()
        }
    }

    sealed class StoredPaymentMethod : Record {

        data class AppCreditCardPaymentMethod(
            val creditCard: PaymentAccount
        ) : StoredPaymentMethod(), DatedRecord {

            /**
             * The card's expiry serves as the record's date, and its suffix serves as the token.
             */
            override fun getTimestamp(): LocalDate = creditCard.expiration

            override fun getToken(): String = creditCard.cardSuffix
        }

        /**
         * Keeps only the account id, suffix and balance. The suffix serves as the code, and the
         * nullable balance serves as points.
         */
        data class AppGiftCardPaymentMethod(
            val accountId: Long,
            private val suffix: String,
            private val balance: Double?
        ) : Reward {

            override fun getCode(): String = suffix

            override fun getPoints(): Double? = balance
        }
    }

}
