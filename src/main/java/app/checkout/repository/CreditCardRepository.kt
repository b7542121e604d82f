package app.checkout.repository

import app.location.PaymentAccount

/**
 * The credit cards kept on this device, as the payment methods list shows and deletes them.
 */
interface CreditCardRepository {

    fun loadCreditCards(): List<PaymentAccount>

    fun delete(card: PaymentAccount)
}
