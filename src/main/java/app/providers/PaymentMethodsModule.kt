/*
 * Creates the payment methods service and hands it out as its AuthRepository interface.
 */
package app.providers

import account.AuthRepository

class PaymentMethodsModule {

    fun createPaymentMethodsService(): PaymentMethodsService = PaymentMethodsService()

    fun bindPaymentMethodsRepository(appPaymentMethodsRepository: PaymentMethodsService): AuthRepository = appPaymentMethodsRepository
}
