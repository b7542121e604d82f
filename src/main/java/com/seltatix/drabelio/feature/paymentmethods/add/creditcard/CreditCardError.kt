/*
 * Sealed set of credit card form errors, one subclass per failing field plus the card brand; each
 * carries an Int code that the view model fills with a string resource id.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard

sealed class CreditCardError(val code: Int) {
  class AddressError(code: Int) : CreditCardError(code)
  class CityError(code: Int) : CreditCardError(code)
  class CvvError(code: Int) : CreditCardError(code)
  class ExpiryError(code: Int) : CreditCardError(code)
  class FirstNameError(code: Int) : CreditCardError(code)
  class CardBrandError(code: Int) : CreditCardError(code)
  class StateError(code: Int) : CreditCardError(code)
  class ZipError(code: Int) : CreditCardError(code)
}
