/*
 * Checks a credit card form kept as private string state and, when every check passes, publishes a
 * CreditCardInput through submitResult. Callers push values through setCardFields or setAllFields,
 * and each stores the fields and runs submit at once, so setSaveLater and setSupport must be
 * called before them to affect that result. Card checks run in a fixed order and stop at the first
 * failure, which posts one CreditCardError to errors. Billing fields are checked only when support
 * is true. saveLaterVisible is set once at construction from the user repository.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.TextFormatter
import billing.BillingAddress
import creditcard.CreditCardInput
import java.util.Calendar
import logging.Logger
import payment.card.CardBrand
import payment.card.CardValidator
import com.quavalor.texasroadhouse.R
import user.UserRepository

class CreditCardViewModel(
  private val userRepository: UserRepository
) : ViewModel() {

  // Card Validation States
  private var cardNumber      : String  = ""
  private var zipCode         : String  = ""
  private var expiredData     : String  = ""
  private var cvvCode         : String  = ""

  // Support Validation States
  private var support         : Boolean = false
  private var firstName       : String = ""
  private var lastName        : String = ""
  private var address         : String = ""
  private var unit            : String = ""
  private var state           : String = ""
  private var city            : String = ""

  // Extra Information States
  private var nickname        : String  = ""
  private var saveLater       : Boolean = false

  // Live Data submit result
  private val _submitResult = MutableLiveData<CreditCardInput>()
  val submitResult: LiveData<CreditCardInput> get() = _submitResult

  // Live Data Text Error
  private val _errors = MutableLiveData<CreditCardError?>()
  val errors: LiveData<CreditCardError?> get() = _errors


  // Get Visible save later checkbox
  private val _saveLaterVisible = MutableLiveData<Boolean>()
  val saveLaterVisible: LiveData<Boolean> get() = _saveLaterVisible

  /**
   * Billing fields keep whatever an earlier setAllFields stored, so with support on, those older
   * values are still checked and sent.
   */
  fun setCardFields(
    numberCard: String,
    zipCode   : String,
    expiredData: String,
    cvvCode   : String
  ) {
    this.cardNumber     = numberCard
    this.zipCode        = zipCode
    this.expiredData    = expiredData
    this.cvvCode        = cvvCode

    submit()
  }

  fun setAllFields(
    numberCard:   String,
    zipCode   :   String,
    expiredData:  String,
    cvvCode   :   String,
    firstName :   String,
    lastName  :   String,
    address   :   String,
    unit      :   String,
    state     :   String,
    city      :   String
  ) {
    this.cardNumber     = numberCard
    this.zipCode        = zipCode
    this.expiredData    = expiredData
    this.cvvCode        = cvvCode
    this.firstName      = firstName
    this.lastName       = lastName
    this.address        = address
    this.unit           = unit
    this.state          = state
    this.city           = city

    submit()
  }

  fun setSaveLater(isSaveLater: Boolean) {
    this.saveLater = isSaveLater
  }

  fun setSupport(isSupport: Boolean) {
    support = isSupport
  }

  /**
   * Nothing ever posts false, so observers get no value at all when saving cards is not allowed.
   */
  init {
    if (isSaveLaterAllowed()) {
      _saveLaterVisible.value = true
    }
  }

  /**
   * Each failing validate method posts its error before returning false, so one call publishes at
   * most one error. A passing form does not clear an earlier error from errors.
   */
  private fun submit() {
    if (!isFormValid()) {
      return
    }

    val billingAddress = if (support) {
      // Checks run in the order first name, address, state, city. Last name and unit are sent
      // without any check.
      if (!validateFirstName() || !validateAddress() || !validateState() || !validateCity() ) {
        return
      }
      BillingAddress(
        firstName = firstName,
        lastName = lastName,
        address = address,
        unit = unit,
        state = state,
        city = city
      )
    } else {
      null
    }

    // Month and year come from expiredData, so "05/30" gives expiryMonth 5 and expiryYear 2030.
    val input = CreditCardInput(
      cardNumber  = normalizedCardNumber,
      cardType    = cardType.getCardName(),
      expiryMonth = expiryMonth,
      expiryYear  = expiryYear,
      cvvCode     = cvvCode,
      zipCode     = zipCode,
      nickname    = nickname,
      saveLater   = saveLater,
      billingAddress = billingAddress
    )

    _submitResult.value = input
  }

  /**
   * The brand comes from the normalized number, while isCardNumberValid checks the raw cardNumber.
   */
  private fun isCardBrandSupported(): Boolean {
    val brand = cardType
    return brand == CardBrand.AmericanExpress ||
        brand == CardBrand.Discover ||
        brand == CardBrand.Visa ||
        brand == CardBrand.Mastercard
  }

  private fun isCardNumberValid(): Boolean {
    return CardValidator.isValid(cardNumber)
  }

  private fun isCvvValid(): Boolean {
    val code = cvvCode.trim()
    // Unlike cardType, the brand here is detected from the raw, unstripped cardNumber.
    val brand = CardValidator.detectBrand(cardNumber)
    // Unknown brands accept 3 or 4 digits; American Express needs 4, the rest 3
    var correctLength = if (brand == null) {
      code.length in 3..4
    } else {
      val expectedLen = if (brand === CardBrand.AmericanExpress) 4 else 3
      code.length == expectedLen
    }
    return CardValidator.isDigitsOnly(code) && correctLength
  }

  private fun isExpiryValid(): Boolean {
    val calendar = Calendar.getInstance()

    val month = expiryMonth
    val year  = expiryYear

    // A parse failure makes the month or year 0, and the month or year range check then rejects
    // it.
    if (month !in 1..12 || year < 0 || year > 9980) {
      return false
    }

    val currentYear = calendar.get(Calendar.YEAR)

    if (year < currentYear) {
      return false
    }

    // Calendar.MONTH counts from zero, hence the +1. In June (MONTH 5), a card expiring 06 of the
    // current year passes and 05 fails.
    return if (year > currentYear) {
      true
    } else month >= calendar.get(Calendar.MONTH) + 1
  }

  private fun isZipValid(): Boolean {
    // Only the length is checked, so any five characters pass.
    return zipCode.length == 5
  }

  private fun isCardValid(): Boolean {
    // An invalid number and an unsupported brand both post a CardBrandError with
    // invalid_card_error.
    val valid = isCardNumberValid() && isCardBrandSupported()
    if (!valid) {
      _errors.value = CreditCardError.CardBrandError(code = R.string.invalid_card_error)
    }
    return valid
  }

  private fun isFormValid(): Boolean {
    // The && operators short-circuit, so expiry, CVV and zip are checked only after the card
    // passes, in that order.
    return isCardValid() && validateExpiry() && validateCvv() && validateZip()
  }

  // Validation States
  private fun validateZip(): Boolean {
    val valid = isZipValid()
    if (!valid) {
      _errors.value = CreditCardError.ZipError(R.string.invalid_field_error)
    }
    return valid
  }

  private fun validateExpiry(): Boolean {
    val valid = isExpiryValid()
    if (!valid) {
      _errors.value = CreditCardError.ExpiryError(R.string.expiry_error)
    }
    return valid
  }

  /**
   * Reports an invalid CVV as a CvvError carrying cvv_error.
   */
  private fun validateCvv(): Boolean {
    val valid = isCvvValid()
    if (!valid) {
      _errors.value = CreditCardError.CvvError(R.string.cvv_error)
    }
    return valid
  }

  private fun validateAddress(): Boolean {
    // isNotEmpty lets whitespace-only values pass. The city, first name and state checks below
    // work the same way.
    if (address.isNotEmpty()) {
      return true
    }
    _errors.value = CreditCardError.AddressError(R.string.address_error)
    return false
  }

  private fun validateCity(): Boolean {
    if (city.isNotEmpty()) {
      return true
    }
    _errors.value = CreditCardError.CityError(R.string.city_error)
    return false
  }

  private fun validateFirstName(): Boolean {
    if (firstName.isNotEmpty()) {
      return true
    }
    // The first name error reuses invalid_field_error, the same message the zip error uses.
    _errors.value = CreditCardError.FirstNameError(R.string.invalid_field_error)
    return false
  }

  private fun validateState(): Boolean {
    if (state.isNotEmpty()) {
      return true
    }
    _errors.value = CreditCardError.StateError(R.string.state_error)
    return false
  }

  private val cardType: CardBrand
    get() = CardValidator.detectBrand(normalizedCardNumber)

  private val normalizedCardNumber: String
    get() = TextFormatter.stripPhoneFormatting(cardNumber) ?: ""


  private val expiryMonth: Int
    get() {
      return try {
        // This expects "MM/YY". Input without a slash, such as "1225", gives month 1225, which the
        // range check rejects.
        val parts = expiredData.split("/")
        parts[0].toInt()
      } catch (e: Exception) {
        Logger.error(e)
      0
      }
    }

  private val expiryYear: Int
    get() {
      return try {
        val parts = expiredData.split("/")
        // A two-digit year such as "27" becomes 2027. A missing part after the slash throws, is
        // logged, and yields 0.
        parts[1].toInt() + 2000
      } catch (e: Exception) {
        Logger.error(e)
        0
      }
    }

  private fun isSaveLaterAllowed(): Boolean {
    return userRepository.isSaveCardEnabled()
  }
}
