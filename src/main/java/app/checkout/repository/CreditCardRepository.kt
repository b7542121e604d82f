package app.checkout.repository

import app.basket.json.BillingAccountData
import app.data.AppInitializer
import app.location.PaymentAccount
import com.seltatix.olosdk.Services.UserService

/**
 * The credit cards saved on the user's ordering account (its billing accounts of type credit
 * card), as the payment methods list shows and deletes them.
 */
class CreditCardRepository {

    fun loadCreditCards(): List<PaymentAccount> =
        UserService.getSavedBillingAccounts(token()).filter { it.accountType.equals("creditcard", true) }

    fun delete(card: PaymentAccount) {
        UserService.deleteBillingAccount(token(), (card as BillingAccountData).accountId)
    }

    private fun token(): String = AppInitializer.getInstance().getToken("olo")
}
