/*
 * Shows the checkout payment choices (stored credit cards, gift cards, rows for adding either
 * kind, a pay-in-store row and two section headers) as one RecyclerView list. setData swaps in a
 * list of CardViewItem and redraws every row. Each item reports a numeric view type through
 * typeIndex(), and onCreateViewHolder turns that number back into a subclass with
 * CardViewItem.getSubclass to pick the layout and holder. bindItemViewHolder then casts the holder
 * to match the item's subclass and routes row clicks to the optional listener, which is read only
 * when a click happens.
 */
package com.seltatix.apps.stock.views.order.checkout.creditcard.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TextFormatter
import app.checkout.order.AppConstants
import app.databinding2.CheckoutGiftCardItemBinding
import app.databinding2.CheckoutItemCardBinding
import app.databinding2.CheckoutPaymentMethodHeaderBinding
import app.databinding2.PayInStoreItemBinding
import app.databinding2.PaymentMethodItemBinding
import logging.Logger
import drawables.IconLoader
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import com.seltatix.apps.stock.DrabeLioApplication

class PaymentCardAdapter : RecyclerView.Adapter<PaymentCardAdapter.BaseViewHolder>() {
    /**
     * Nullable, so clicks are dropped until setListener is called; each click lambda reads this
     * field when it runs, so a listener set after binding still receives clicks.
     */
    private var listener: OnPaymentCardActionListener? = null
    /**
     * Adapter positions index straight into this list, so it is the only source for the item
     * count, view types and binding.
     */
    private var cardItems: List<CardViewItem> = emptyList()

    /**
     * Callbacks for row taps; the add rows carry no data, while card rows pass the tapped model
     * back.
     */
    interface OnPaymentCardActionListener {
        fun onCreditCardClick(creditCard: CreditCard)
        fun onGiftCardClick(storeValueCard: StoreValueCard)
        fun onAddCreditCardClick()
        fun onAddGiftCardClick()
        fun onPayInStoreClick(isSelected: Boolean)
    }

    fun setListener(listener: OnPaymentCardActionListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Shared by every gift card row to format its balance.
         */
        val currencyFormat = AppConstants.priceFormat

    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound and
     * no per-item animations run.
     */
    fun setData(data : List<CardViewItem>) {
        Logger.i("setData($data)")
        cardItems = data
        notifyDataSetChanged()
    }
    /**
     * The returned number must map back through CardViewItem.getSubclass to the same subclass, or
     * onCreateViewHolder throws and the casts in bindItemViewHolder fail.
     */
    override fun getItemViewType(position: Int): Int { return cardItems[position].typeIndex() }

    /**
     * Compares the subclass KClass in turn; both add rows inflate the same
     * PaymentMethodItemBinding layout but get separate holders, so their text, icon and callback
     * differ.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewClass = CardViewItem.getSubclass(viewType)
        if (viewClass == CardViewItem.CreditCardViewItem::class) {
            val viewBinding = CheckoutItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CreditCardViewHolder(viewBinding.root, viewBinding)
        }
        if (viewClass == CardViewItem.GiftCardViewItem::class) {
            val viewBinding = CheckoutGiftCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GiftCardViewHolder(viewBinding.root, viewBinding)
        }
        if (viewClass == CardViewItem.AddCreditCardViewItem::class) {
            val viewBinding = PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddCreditCardViewHolder(viewBinding.root, viewBinding)
        }
        if (viewClass == CardViewItem.AddGiftCardViewItem::class) {
            val viewBinding = PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddGiftCardViewHolder(viewBinding.root, viewBinding)
        }
        if (viewClass == CardViewItem.PayInStoreViewItem::class) {
            return PayInStoreViewHolder.create(parent)
        }
        if (viewClass == CardViewItem.CreditCardsHeader::class) {
            return CreditCardsHeaderViewHolder.create(parent)
        }
        if (viewClass == CardViewItem.GiftCardsHeader::class) {
            return GiftCardsHeaderViewHolder.create(parent)
        }
        // Reached only when getSubclass returns a class not handled above.
        throw Exception("Unknown viewType = $viewType")
    }

    override fun getItemCount(): Int { return cardItems.size }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        bindItemViewHolder(baseViewHolder, position)
    }

    /**
     * The holder's type follows from the item's subclass through the view-type mapping, which is
     * what makes each cast hold; header items match no branch and get no binding, since their text
     * is set once when the holder is built.
     */
    fun bindItemViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val cardViewItem = cardItems[position]
        if (cardViewItem is CardViewItem.CreditCardViewItem) {
            val viewHolder = baseViewHolder as CreditCardViewHolder
            viewHolder.bind(cardViewItem.creditCard) { listener?.onCreditCardClick(cardViewItem.creditCard) }
            return
        }
        if (cardViewItem is CardViewItem.GiftCardViewItem) {
            val viewHolder = baseViewHolder as GiftCardViewHolder
            viewHolder.bind(cardViewItem.storeValueCard) { listener?.onGiftCardClick(cardViewItem.storeValueCard) }
            return
        }
        if (cardViewItem is CardViewItem.AddCreditCardViewItem) {
            val viewHolder = baseViewHolder as AddCreditCardViewHolder
            viewHolder.bind { listener?.onAddCreditCardClick() }
            return
        }
        if (cardViewItem is CardViewItem.AddGiftCardViewItem) {
            val viewHolder = baseViewHolder as AddGiftCardViewHolder
            viewHolder.bind { listener?.onAddGiftCardClick() }
            return
        }
        if (cardViewItem is CardViewItem.PayInStoreViewItem) {
            val viewHolder = baseViewHolder as PayInStoreViewHolder
            // The callback always receives true; the row's current checked state is shown but not
            // passed on.
            viewHolder.bind(cardViewItem.isPayInStoreSelected) { listener?.onPayInStoreClick(true) }
            return
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A recycled holder gets a new click listener on each bind, replacing the one for the previous
     * card.
     */
    internal class CreditCardViewHolder(private val rootView: View, private val binding: CheckoutItemCardBinding) : BaseViewHolder(rootView) {
        /**
         * TextUtils.isEmpty covers both null and "", and either one falls back to cardSuffix. A
         * number "4111111111111111" (16 chars) gives substring(12, 16) = "1111"; a value of four
         * characters or fewer, such as "12", comes back unchanged.
         */
        private fun getLastFourDigits(creditCard: CreditCard): String {
            var cardNumber = creditCard.cardnumber
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumber = creditCard.cardSuffix
            }
            if (cardNumber.length > 4) {
                return cardNumber.substring(cardNumber.length - 4, cardNumber.length)
            }
            return cardNumber
        }

        private fun getCardIconRes(creditCard: CreditCard): Int {
            // A null cardType gives the generic icon. The match is an exact, case-sensitive string
            // compare, so "VISA" or "Mastercard" also fall to the generic icon.
            val cardBrand = creditCard.cardType ?: return R.drawable.ic_generic_card
            return when (cardBrand) {
                "Visa" -> R.drawable.ic_creditcard_visa
                "Discover" -> R.drawable.ic_creditcard_discover
                "MasterCard" -> R.drawable.ic_creditcard_mastercard
                "American Express" -> R.drawable.ic_creditcard_amex
                else ->
                    R.drawable.ic_generic_card
            }
        }

        fun bind(creditCard: CreditCard, listener: () -> Unit) {
            binding.cardNameRadioButton.isChecked = creditCard.isSelected
            // The expiration text comes from TextFormatter.formatExpiration and is placed into the
            // card_expiration_date_format string.
            binding.expirationDate.text = rootView.context.getString(R.string.card_expiration_date_format, TextFormatter.formatExpiration(creditCard.expiration, rootView.context))
            // The "ending in" text is read from the application instance, not the row's context.
            binding.endingInText.text = DrabeLioApplication.getInstance().getString(R.string.endingIn, getLastFourDigits(creditCard))
            rootView.setOnClickListener(View.OnClickListener { listener() })
            binding.cardImage.setImageDrawable(IconLoader.load(rootView.context, getCardIconRes(creditCard)))
        }
    }

    internal class GiftCardViewHolder(private val rootView: View, private val binding: CheckoutGiftCardItemBinding) : BaseViewHolder(rootView) {
        /**
         * takeLast(4) returns the whole string when it is shorter, so "123" gives "123". A blank
         * number falls back to the suffix, and if both are blank the row shows an empty ending.
         */
        private fun getLastFourDigits(storeValueCard: StoreValueCard): String {
            return when {
                storeValueCard.cardNumber.isNotBlank() -> storeValueCard.cardNumber.takeLast(4)
                storeValueCard.suffix.isNotBlank() -> storeValueCard.suffix.takeLast(4)
                else -> ""
            }
        }

        fun bind(storeValueCard: StoreValueCard, listener: () -> Unit) {
            // The checkbox mirrors the model's isSelected on every bind, so a recycled row never
            // keeps the previous card's state.
            binding.cardNameCheckBox.isChecked = storeValueCard.isSelected
            binding.endingInText.text = DrabeLioApplication.getInstance().getString(R.string.endingIn, getLastFourDigits(storeValueCard))
            // The balance is run through the shared currencyFormat before it goes into the
            // gift_card_balance_format string.
            binding.giftCardBalance.text = rootView.context.getString(R.string.gift_card_balance_format, currencyFormat.format(storeValueCard.balance))
            rootView.setOnClickListener(View.OnClickListener { listener() })
        }
    }


    internal class AddCreditCardViewHolder(private val rootView: View, private val binding: PaymentMethodItemBinding) : BaseViewHolder(rootView) {
        /**
         * The label, the generic card icon and the click target are all reset on every bind, so
         * the row stays the same however often it is recycled.
         */
        fun bind(listener: () -> Unit) {
            binding.addPaymentMethodText.text = rootView.resources.getString(R.string.checkoutNewCard)
            binding.cardImage.setImageDrawable(IconLoader.load(rootView.context, R.drawable.ic_generic_card))
            rootView.setOnClickListener(View.OnClickListener { listener() })
        }
    }

    /**
     * Same layout as the add-credit-card row, with a gift-card label and gift-card icon.
     */
    internal class AddGiftCardViewHolder(private val rootView: View, private val binding: PaymentMethodItemBinding) : BaseViewHolder(rootView) {
        fun bind(listener: () -> Unit) {
            binding.addPaymentMethodText.text = rootView.resources.getString(R.string.checkoutNewGiftCard)
            binding.cardImage.setImageDrawable(IconLoader.load(rootView.context, R.drawable.ic_texas_gift_card))
            rootView.setOnClickListener(View.OnClickListener { listener() })
        }
    }

    /**
     * Header text is fixed, so it is set once in init; the create factory inflates the shared
     * header layout for the credit card section.
     */
    class CreditCardsHeaderViewHolder(view: View, binding: CheckoutPaymentMethodHeaderBinding) : BaseViewHolder(view) {
        private val rootView = view

        init {
            binding.paymentMethodHeader.text = view.resources.getString(R.string.checkout_payment_methods_credit_cards_cards_header)
        }

        companion object {
            fun create(parent: ViewGroup): CreditCardsHeaderViewHolder {
                val viewBinding = CheckoutPaymentMethodHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CreditCardsHeaderViewHolder(viewBinding.root, viewBinding)
            }
        }
    }

    /**
     * Uses the same header layout as the credit card header and differs only in its string
     * resource.
     */
    class GiftCardsHeaderViewHolder(view: View, private val binding: CheckoutPaymentMethodHeaderBinding) : BaseViewHolder(view) {
        private val rootView = view

        init{
            binding.paymentMethodHeader.text = view.resources.getString(R.string.checkout_payment_methods_gift_cards_header)
        }

        companion object {
            fun create(parent: ViewGroup): GiftCardsHeaderViewHolder {
                val viewBinding = CheckoutPaymentMethodHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GiftCardsHeaderViewHolder(viewBinding.root, viewBinding)
            }
        }
    }

    /**
     * The radio button mirrors the selection flag passed in, and each bind replaces the row's
     * click listener.
     */
    class PayInStoreViewHolder(view: View, private val binding: PayInStoreItemBinding) : BaseViewHolder(view) {
        private val rootView = view

        fun bind(isPayInStoreSelected: Boolean, listener: () -> Unit) {
            binding.radioButton.isChecked = isPayInStoreSelected
            rootView.setOnClickListener(View.OnClickListener { listener() })
        }

        companion object {
            /**
             * Inflates with attachToParent false, because RecyclerView attaches the row itself.
             */
            fun create(parent: ViewGroup): PayInStoreViewHolder {
                val viewBinding = PayInStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PayInStoreViewHolder(viewBinding.root, viewBinding)
            }
        }
    }
}
