/*
 * Converts entered card data into the SDK's CreditCard and StoreValueCard models, and reduces an
 * SDK CreditCard to the order module's saved-card summary. Both builders mark the new card as
 * selected and carry over the user's save-on-file choice.
 */
package app.checkout.payment

import app.checkout.order.CreditCard as CreditCard2
import creditcard.CreditCardInput
import giftcards.GiftCardData
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import kotlin.text.takeLast

object PaymentMethodMapper {
    fun toCreditCard(newCreditCard: CreditCardInput): CreditCard {
        val card = CreditCard()
        card.cardnumber = newCreditCard.cardNumber
        card.cardType = newCreditCard.cardType
        card.expirymonth = newCreditCard.expiryMonth
        card.expiryyear = newCreditCard.expiryYear
        card.cvv = newCreditCard.cvvCode
        card.zip = newCreditCard.zipCode

        // takeLast keeps the whole string when the number has fewer than four characters, so "123"
        // stays "123".
        card.cardSuffix = newCreditCard.cardNumber.takeLast(4)
        // Year and month are inserted as given, year first and with no padding added, so year 30
        // and month 4 give "30-4".
        card.expiration = "${newCreditCard.expiryYear}-${newCreditCard.expiryMonth}"
        // Built from cardType and cardSuffix, so both must be assigned before this line.
        card.description = "Credit Card " + card.cardType + " " + card.cardSuffix
        card.saveOnFile = newCreditCard.saveLater

        card.isSelected = true

        val billingAddress = newCreditCard.billingAddress
        // Without a billing address, the name and address fields keep whatever CreditCard() sets
        // them to; zip is still copied above.
        if (billingAddress != null) {
            card.firstName = billingAddress.firstName
            card.lastName = billingAddress.lastName
            card.address1 = billingAddress.address
            card.address2 = billingAddress.unit
            card.city = billingAddress.city
            card.state = billingAddress.state
        }

        return card
    }

    fun toStoreValueCard(newGiftCard: GiftCardData): StoreValueCard {
        val card = StoreValueCard()
        card.cardNumber = newGiftCard.cardNumber
        card.cardPin = newGiftCard.cardPin
        card.balance = newGiftCard.balance
        // rememberMe plays the role that saveLater plays for credit cards.
        card.saveOnFile = newGiftCard.rememberMe
        card.isSelected = true
        return card
    }

    /**
     * A card counts as saved if it is already on file or is marked to be saved.
     */
    fun toSavedCardInfo(card: CreditCard): CreditCard2 {
        return CreditCard2(
            isSavedCard = card.isSavedCard || card.saveOnFile,
            lastFour = card.cardSuffix,
            cardType = card.cardType
        )
    }

}
