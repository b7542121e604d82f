/*
 * Runs the checkout screen: it shows the basket's products, totals, special instructions and
 * delivery fields, lists payment options, manages the tip section and submits the order. LiveData
 * observers registered in onViewCreated feed it from the view models. Payment-option states
 * rebuild the card list and the tip state, and login states switch between the user and guest
 * sections. An order goes from the button through onPlaceOrderClicked, an optional customer update
 * whose success returns on submitStateLive, then submitOrder, which validates before calling
 * placeOrder. The order result either logs a purchase and navigates to the success screen or shows
 * an error.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.json.DeliveryAddress
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.analytics.LinkLauncher
import app.analytics.MParticleEventLogger
import app.checkout.payment.AddCreditCardResultContract
import app.checkout.payment.AddGiftCardResultContract
import app.checkout.payment.AuthState
import app.checkout.payment.BasketUpdate
import checkout.CustomTipListener
import app.checkout.payment.ErrorState
import checkout.GuestLayoutListener
import app.checkout.payment.OrderAddViewModel
import app.checkout.payment.OrderSubmitError
import app.checkout.payment.OrderSubmitFailure
import app.checkout.payment.OrderSubmitState
import app.checkout.payment.OrderSubmitSuccess
import app.checkout.payment.PaymentError
import app.checkout.payment.PaymentOptionsState
import app.checkout.payment.PaymentState
import checkout.UserLayoutListener
import app.checkout.payment.UserLoggedIn
import app.checkout.payment.UserLoggedOut
import creditcard.CreditCardInput
import app.data.BasketManager
import messages.MessageDisplay
import common.Resource
import ui.common.setVisible
import giftcards.GiftCardData
import app.dialogs2.LoadingDialog
import logging.Logger
import app.carousel.MellaZoViewModel
import app.checkout.order.GiftCard
import app.checkout.order.getOrderTimeType
import app.checkout.order.getSubtotalWithoutZallaDor
import app.checkout.order.isDeliveryOrder
import app.checkout.order.zallaDorCost
import app.checkout.DiscountInfo
import app.checkout.OrderTotalData
import app.parcel.ModelSerializer
import account.Outcome
import app.paymentmethods.model.AddPaymentMethodParcel
import app.auth2.AppScreen
import stores.StoreExtras
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.fragment.viewBinding
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.ParcelDeliveryAddress
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import com.seltatix.apps.stock.DrabeLioApplication
import app.databinding2.CheckoutFragmentBinding
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.order.basket.BasketAction
import com.seltatix.apps.stock.views.order.basket.BasketNavDirections
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.PaymentCardAdapter
import javax.inject.Inject
import siftscience.android.Sift

/**
 * Implements CustomTipListener, so an exact tip reaches the basket through onTipChanged.
 */
class CheckoutFragment : BaseCheckoutFragment(R.layout.fragment_checkout), CustomTipListener {

    /**
     * Tag passed to both Sift.open in onStart and Sift.resume in onResume.
     */
    private val siftTag = "Checkout"

    private val binding by viewBinding(CheckoutFragmentBinding::inflate)
    /**
     * Scoped to the activity, so its basket, basketProducts and error events are shared with the
     * other screens of the order flow.
     */
    private val orderAddViewModel: OrderAddViewModel by activityViewModels()

    /**
     * Scoped to this fragment; it holds login, payment selection, loading and submit state.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels()
    /**
     * Used only to look up product category names for analytics items.
     */
    private val productLookupViewModel: MellaZoViewModel by activityViewModels()

    /**
     * Assigned in setupCardRecycler. The observers registered just before it in onViewCreated get
     * values only once the view lifecycle has started, and by then this is set.
     */
    private lateinit var cardsAdapter: PaymentCardAdapter

    /**
     * Injected logger, used only for the screen log in onResume.
     */
    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger
    /**
     * Reads the custom field labelled exactly "Special Instructions", falling back to an empty
     * string. A value such as "   " counts as blank and hides both the text and the divider.
     */
    private fun updateSpecialInstructions(basket: Basket) {
        val instructions = basket.customFields.find { it.label == "Special Instructions" }?.value.orEmpty()
        binding.specialInstructionsText.text = getString(R.string.checkout_special_instruction_field, instructions)
        binding.specialInstructionsText.setVisible(instructions.isNotBlank())
        // The divider binding can be null, in which case only the text view is toggled.
        binding.specialInstructionsDividerBinding?.root?.setVisible(instructions.isNotBlank())
    }

    /**
     * Registered as a field initializer because activity-result registration must happen before
     * the fragment starts. Both launchers pass their outcome to onPaymentAdded.
     */
    private val addCreditCardLauncher = registerForActivityResult(AddCreditCardResultContract()) {
        onPaymentAdded(it)
    }

    private val addGiftCardLauncher = registerForActivityResult(AddGiftCardResultContract()) {
        onPaymentAdded(it)
    }

    /**
     * Each call installs a fresh listener on the visible section, and prefills the user section
     * when logged in.
     */
    private fun updateUserLayoutVisibility(isLoggedIn: Boolean) {
        // Toggle visibility of user vs guest section
        binding.userView.setVisible(isLoggedIn)
        binding.guestView.setVisible(!isLoggedIn)
        // Configure the relevant section
        if (isLoggedIn) {
            binding.userView.setListener(CheckoutUserListener(findNavController(), requireActivity()))
            binding.userView.prefillFromUser()
        } else {
            binding.guestView.setListener(CheckoutGuestListener(requireActivity()))
        }
        // Tweak UI behavior based on SMS opt-in extras
        val basket = orderAddViewModel.basket
        // With no basket, the SMS opt-in check is skipped and both save options stay as they are.
        if (basket != null) {
            val hasSmsOptIn = basket.customFields.any { it.label.equals("SMS Opt-In", ignoreCase = true) }
            val extras = StoreExtras.extrasFor(basket.store)
            // True only when the store has extras and those extras report smsOptInEnabled as
            // false. A store without extras never hides the save options.
            val remoteSmsOptIn = extras != null && !extras.smsOptInEnabled

            if (hasSmsOptIn && remoteSmsOptIn) {
                binding.userView.hideSaveOption()
                binding.guestView.hideSaveOption()
            }
        }
    }

    /**
     * Validates user input fields depending on login state.
     * Automatically displays field-specific errors or scrolls to invalid views.
     *
     * @return true if all fields are valid and ready; false otherwise
     */
    private fun isUserInfoValid(): Boolean {
        // Has side effects: it shows the phone error or scrolls to the first invalid guest field.
        // updatePaymentOptions also calls it, so a payment-state update can trigger these prompts.
        return if (checkoutViewModel.isLoggedIn) {
            // Logged-in user: only validate phone number
            if (!binding.userView.isPhoneValid()) {
                binding.userView.showPhoneError()
                return false
            }
            true
        } else {
            // Guest user: validate first invalid field and scroll to it
            val invalidField = binding.guestView.findFirstInvalidField()
            if (invalidField != null) {
                scrollToInvalidView(invalidField)
                return false
            }
            true
        }
    }

    /**
     * An outcome without data does nothing. Otherwise the payment type is logged before the view
     * model adds the method, and an unrecognized payment data type is logged as an empty string.
     */
    private fun onPaymentAdded(result: Outcome<AddPaymentMethodParcel>) {
        result.data?.let {
            val paymentType = when (it.paymentData) {
                is GiftCardData -> "Gift Card"
                is CreditCardInput -> "Credit Card"
                else -> ""
            }
            updatePaymentSummary(paymentType)
            checkoutViewModel.addPaymentMethod(it)
        }
    }

    /**
     * Only delegates to renderProducts. refreshBasket renders again in onViewCreated, so products
     * are drawn twice when the view is created.
     */
    private fun setupProducts() {
        renderProducts()
    }

    /**
     * Without a basket it returns early, leaving the previous product views, instructions and
     * totals in place. It runs on view creation and on each BasketUpdate payment state.
     */
    private fun refreshBasket() {
        val basket = orderAddViewModel.basket ?: return
        renderProducts()
        updateSpecialInstructions(basket)
        updateBasketSummary(basket)
    }

    /**
     * Logs the purchase first, then navigates to the success screen. The variant joins choice
     * names with the default ", " separator; for example, choices "Ranch" and "Bacon" give "Ranch,
     * Bacon".
     */
    private fun trackOrderSuccess(orderDetails: OrderSubmitSuccess) {
        val total = orderDetails.recentOrder.total
        val tax = orderDetails.recentOrder.taxes

        // Prepare product items
        val items = orderDetails.basket.products.map { product ->
            AnalyticsItem(
                name = product.getName(),
                id = product.productId,
                category = productLookupViewModel.getCategoryName(product.productId),
                variant = product.choices.joinToString { it.name },
                affiliation = orderDetails.store.getStoreNumber(),
                totalPrice = product.totalCost,
                quantity = product.quantity
            )
        }
        // The purchase type is "gift card" only when the payment method is a GiftCard; every other
        // method is logged as "order".
        val isGiftCardOrder = orderDetails.paymentMethod is GiftCard
        val item_category = if (isGiftCardOrder) "gift card" else "order"
        AnalyticsEvents.logPurchase(
            total = total,
            tax = tax,
            items = items,
            orderId = orderDetails.recentOrder.orderId,
            purchaseType = item_category,
            storeId = orderDetails.store.getStoreNumber(),
            orderMethod = orderDetails.basket.deliveryMode,
            orderTime = orderDetails.basket.getOrderTimeType(),
            basketId = orderDetails.basket.basketId,
            coupon = orderDetails.basket.coupon?.couponCode,
            discount = orderDetails.basket.couponDiscount
        )
        // Store, recent order and basket are passed as parcelables together with the payment
        // method's display label. The guest user is attached through the action's optional setter.
        val action: CheckoutFragmentDirections.CheckoutToCheckoutSuccessAction = CheckoutFragmentDirections.checkoutSuccessAction(
            ModelSerializer.toParcelable(orderDetails.store),
            ModelSerializer.toParcelable(orderDetails.recentOrder),
            ModelSerializer.toParcelable(orderDetails.basket),
            orderDetails.paymentMethod.getDisplayLabel(requireContext())
        ).setGuestUser(ModelSerializer.toParcelable(orderDetails.guestUser))

        findNavController().navigate(action)
    }

    /**
     * Scrolls the root to the given view, then requests focus on it.
     */
    private fun scrollToInvalidView(invalidView: View) {
        // View.top is measured in the view's parent, so the scroll offset comes from that parent's
        // coordinate space.
        binding.root.scrollTo(0, invalidView.top)
        invalidView.requestFocus()
    }

    /**
     * Updates the visual state (alpha) of the Place Order button.
     *
     * 1.0f (100% alpha) = order can be submitted
     * 0.5f (50% alpha) = button appears faded
     */
    private fun updateProcessOrderAlpha(isEnabled: Boolean) {
        // Only the look changes; the click listener stays active, and onPlaceOrderClicked checks
        // paymentComplete on its own.
        binding.processOrder.alpha = if (isEnabled) 1.0f else 0.5f
    }


    /**
     * Enables or disables the tip section; tips are disabled for ‘Pay in Store’.
     *
     * Nothing happens when tips are already disabled and stay disabled.
     * When tips get disabled, a message explains why.
     */
    private fun updateTipsEnabled(enabled: Boolean) {
        // Enabling is always applied. Disabling is applied, and the message shown, only while tips
        // are currently enabled, so repeated pay-in-store states show the message once.
        if (enabled || binding.tipView.isTipsEnabled) {
            binding.tipView.setTipsEnabled(enabled)

            if (!enabled) {
                val basket = orderAddViewModel.basket
                // Elvis binds tighter than the comparison, so this reads (tip ?: 0.0) > 0. A tip
                // of 2.5 picks the non-zero message, while a tip of 0.0, a null tip or no basket
                // picks the plain one.
                val tipMsgRes = if (basket?.tip ?: 0.0 > 0) {
                    R.string.tips_disabled_for_pay_in_store_non_zero_tip
                } else {
                    R.string.tips_disabled_for_pay_in_store
                }

                // The action button's handler does nothing beyond closing the message.
                MessageDisplay.showWithAction(
                    requireActivity(),
                    getString(tipMsgRes),
                    null,
                    getString(R.string.tips_disabled_for_pay_in_store_cta),
                    { _, _ -> },
                    true
                )
            }
        }
    }

    private fun observeViewModels() {
        // The state is force-unwrapped, so checkoutStateLive must never deliver null.
        checkoutViewModel.checkoutStateLive.observe(viewLifecycleOwner) { updatePaymentOptions(it!!) }
        checkoutViewModel.userStateLive.observe(viewLifecycleOwner) { onLoginStateChanged(it) }
        // Taken once: left in place, the checkout's own basket change (its tip) sent the vehicle
        // screen, which back opens again, on to the checkout again.
        orderAddViewModel.errorLiveData.observe(viewLifecycleOwner) { (it?.getContentIfNotHandled() as? PaymentState)?.let(::onPaymentStateChanged) }
        // Order results arrive here once placeOrder in submitOrder completes.
        checkoutViewModel.orderStateLive.observe(viewLifecycleOwner) { onOrderSubmitResource(it) }
        checkoutViewModel.isLoadingLive.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        // Carries the result of updateCustomer from the delivery path in onPlaceOrderClicked.
        checkoutViewModel.submitStateLive.observe(viewLifecycleOwner) { onSubmitStateChanged(it) }
    }

    /**
     * An ErrorState is only logged; nothing is shown to the user.
     */
    private fun onPaymentStateChanged(state: PaymentState) {
        when (state) {
            is BasketUpdate -> refreshBasket()
            is ErrorState -> Logger.e(state.throwable)
        }
    }

    /**
     * Each failure shows the throwable's message, or its toString when the message is null. Only
     * OrderSubmitFailure uses the basket-time alert, which leads back to the basket.
     */
    private fun onOrderSubmitResource(event: Resource<OrderSubmitState>) {
        val submitState = event.getContentIfNotHandled() ?: return

        when (submitState) {
            is OrderSubmitSuccess -> trackOrderSuccess(submitState)
            is OrderSubmitFailure -> showBasketTimeError(submitState.throwable.message ?: submitState.throwable.toString())
            is PaymentError -> showErrorDialog(submitState.throwable.message ?: submitState.throwable.toString())
            is OrderSubmitError -> showErrorDialog(submitState.throwable.message ?: submitState.throwable.toString())
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        when (isLoading) {
            // The loading dialog is shown with an empty message.
            true -> LoadingDialog.showFor(requireActivity(), "")
            false -> LoadingDialog.dismissCurrent()
        }
    }

    /**
     * A successful customer update continues straight into submitOrder, so a changed delivery
     * address is saved before the order is placed.
     */
    private fun onSubmitStateChanged(event: Resource<SubmitState>) {
        val submitState = event.getContentIfNotHandled() ?: return
        when (submitState) {
            is SubmitState.Success -> submitOrder()
            is SubmitState.Failed -> showErrorDialog(submitState.throwable.message ?: submitState.throwable.toString())
        }
    }

    private fun onLoginStateChanged(state: AuthState) {
        when (state) {
            is UserLoggedIn -> updateUserLayoutVisibility(true)
            is UserLoggedOut -> updateUserLayoutVisibility(false)
        }
    }

    /**
     * Each card action updates the view model's selection and logs analytics under the matching
     * payment type. Pay in Store clears the selection and ignores its enabled argument.
     */
    private fun setupCardRecycler() {
        cardsAdapter = PaymentCardAdapter().apply {
            setListener(object : PaymentCardAdapter.OnPaymentCardActionListener {
                override fun onAddGiftCardClick() {
                    addGiftCardLauncher.launch(Unit)
                }

                override fun onCreditCardClick(creditCard: CreditCard) {
                    checkoutViewModel.selectCreditCard(creditCard)
                    updatePaymentSummary("Credit Card")
                }

                override fun onAddCreditCardClick() {
                    // The add-card screen gets the view model's addressVerificationRequired flag
                    // as its input.
                    addCreditCardLauncher.launch(checkoutViewModel.addressVerificationRequired)
                }

                override fun onPayInStoreClick(enabled: Boolean) {
                    checkoutViewModel.clearPaymentSelection()
                    updatePaymentSummary("Pay in Store")
                }

                override fun onGiftCardClick(card: StoreValueCard) {
                    checkoutViewModel.toggleGiftCard(card)
                    updatePaymentSummary("Gift Card")
                }
            })
        }

        binding.cardRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Qualified with this@CheckoutFragment because inside apply the receiver is the
            // RecyclerView, which has its own adapter property.
            adapter = this@CheckoutFragment.cardsAdapter
        }
    }

    private fun setupPlaceOrderClick() {
        binding.processOrder.setOnClickListener {
            onPlaceOrderClicked(it)
        }
    }

    /**
     * Reads the basket from BasketManager and force-unwraps it, so a basket must exist when the
     * button is pressed.
     */
    private fun onPlaceOrderClicked(view: View) {
        // An incomplete payment stops here with the insufficient-funds message.
        if (!checkoutViewModel.paymentComplete) {
            MessageDisplay.show(
                requireActivity(),
                getString(R.string.selectAnotherPayment),
                getString(R.string.insufficientFunds)
            )
            return
        }
        val basket = BasketManager.getInstance().basket
        if (basket!!.isDeliveryOrder()) {
            val address: ParcelDeliveryAddress = basket.deliveryAddress
            val building =
                if (TextUtils.isEmpty(binding.deliveryBuildingInput.text.toString())) "" else binding.deliveryBuildingInput.text.toString()
            val instructions =
                if (TextUtils.isEmpty(binding.deliveryInstructionsInput.text.toString())) "" else binding.deliveryInstructionsInput.text.toString()

            // Any difference in building or instructions sends updateCustomer with id 0 and the
            // rest of the stored address. A stored null compared with an empty field also counts
            // as a difference. Submission then waits for SubmitState.Success.
            if (!(building == address.building && instructions == address.specialInstructions)) {
                checkoutViewModel.updateCustomer(
                    DeliveryAddress(
                        0,
                        building,
                        address.streetAddress,
                        address.city,
                        address.zipCode,
                        address.phoneNumber,
                        instructions
                    )
                )
            } else {
                submitOrder()
            }
        } else {
            submitOrder()
        }
    }

    /**
     * Reads BasketManager's basket directly. When tips are allowed, each preset percentage goes to
     * the basket as a Double; for example, 15 becomes 15.0.
     */
    private fun setupTip() {
        val basket = BasketManager.getInstance().basket
        if (basket.allowsTip) {
            binding.tipView.visibility = View.VISIBLE

            binding.tipView.setTipViewListener(object : TipView.TipListener {
                override fun onTipSelected(percentage: Int) {
                    orderAddViewModel.onBasketChange(BasketAction.SetTipPercentage(percentage.toDouble()))
                }

                override fun onOtherTipSelected() {
                    // Opens the custom tip dialog in the child fragment manager.
                    CustomTipDialogFragment.show(childFragmentManager)
                }
            })
            // Ten percent is selected each time the view is created.
            binding.tipView.selectTenPercentTip()
        } else {
            binding.tipView.visibility = View.GONE
        }
    }

    private fun showErrorDialog(message: String) {
        MessageDisplay.show(requireActivity(), message, getString(R.string.error_title_sorry))
    }

    /**
     * Confirming the alert runs onBasketTimeAlertConfirmed.
     */
    private fun showBasketTimeError(message: String) {
        MessageDisplay.showWithAction(
            requireActivity(),
            message,
            getString(R.string.basket_invalid_time_alert_title),
            getString(R.string.basket_invalid_time_alert_positive_cta),
            { _, _ -> onBasketTimeAlertConfirmed() },
            false
        )
    }

    /**
     * Navigates to the basket, then scrolls this fragment's root to its order details.
     */
    private fun onBasketTimeAlertConfirmed() {
        findNavController().navigate(BasketNavDirections.actionOnlyBasket())
        scrollToInvalidView(binding.orderDetails)
    }

    /**
     * Invalid user info stops here, after isUserInfoValid has shown its error or scrolled.
     */
    private fun submitOrder() {
        if (!isUserInfoValid()) {
            return
        }

        var isVipOptedIn: Boolean
        var isSavingOptionChecked: Boolean
        // Stays null for logged-in users; only the guest path reads alcohol consent.
        var isAlcoholConsentGiven: Boolean? = null
        if (checkoutViewModel.isLoggedIn) {
            // The entered phone is pushed to the view model before placeOrder, and the guest
            // details likewise on the other path.
            checkoutViewModel.updatePhone(binding.userView.phoneNumber)
            isVipOptedIn = binding.userView.isVipClubOptedIn
            isSavingOptionChecked = binding.userView.isSaveOptionChecked
        } else {
            val guestUser = binding.guestView.guestUser
            checkoutViewModel.setGuestDetails(guestUser.first, guestUser.last, guestUser.email, guestUser.phone)
            isVipOptedIn = binding.guestView.isVipClubOptedIn()
            isSavingOptionChecked = binding.guestView.isSaveOptionChecked
            isAlcoholConsentGiven = binding.guestView.isAlcoholConsentGiven()
        }

        checkoutViewModel.placeOrder(isVipOptedIn, isSavingOptionChecked, isAlcoholConsentGiven)
    }

    /**
     * Only logs add-payment-info analytics, valued at the basket subtotal; nothing on screen
     * changes. The payment type is "Gift Card", "Credit Card", "Pay in Store" or an empty string.
     */
    private fun updatePaymentSummary(paymentType: String) {
        val basket = orderAddViewModel.basket ?: return
        val subTotal = basket.subtotal

        // Prepare product items
        val items = basket.products.map { product ->
            AnalyticsItem(
                name = product.getName(),
                id = product.productId,
                category = productLookupViewModel.getCategoryName(product.productId),
                variant = product.choices.joinToString { it.name },
                affiliation = basket.store.getStoreNumber(),
                totalPrice = product.totalCost,
                quantity = product.quantity
            )
        }

        AnalyticsEvents.logAddPaymentInfo(
            value = subTotal,
            items = items,
            storeId = basket.store.getStoreNumber(),
            handoffMode = basket.deliveryMode,
            paymentType =  paymentType,
            coupon = basket.coupon?.couponCode,
            discount = basket.couponDiscount
        )

    }

    /**
     * Builds the rows in a fixed order: credit cards, then gift cards, then Pay in Store. A header
     * appears only when its card list is non-empty, while the add row always follows its section.
     * For example, no credit cards and two gift cards give AddCreditCard, GiftCardsHeader, two
     * gift rows and AddGiftCard.
     */
    private fun updatePaymentOptions(state: PaymentOptionsState) {
        val items = mutableListOf<CardViewItem>()

        if (state.showCreditCards) {
            if (state.creditCards.isNotEmpty()) {
                items.add(CardViewItem.CreditCardsHeader)
            }
            items.addAll(state.creditCards.map { CardViewItem.CreditCardViewItem(it) })
            items.add(CardViewItem.AddCreditCardViewItem)
        }

        if (state.showGiftCards) {
            if (state.giftCards.isNotEmpty()) {
                items.add(CardViewItem.GiftCardsHeader)
            }
            items.addAll(state.giftCards.map { CardViewItem.GiftCardViewItem(it) })
            items.add(CardViewItem.AddGiftCardViewItem)
        }

        if (state.showPayInStore) {
            items.add(CardViewItem.PayInStoreViewItem(state.isPayInStoreSelected))
        }

        // Disable tips for PayInStore payment
        updateTipsEnabled(
            if (state.isPayInStoreSelected) false  // Disable tips when PayInStore is selected
            else true  // Enable tips otherwise
        )

        // Because && short-circuits, isUserInfoValid and its prompts run only when the payment is
        // valid.
        cardsAdapter.setData(items)

        // The Place Order button is only fully shown when the payment and the user info are valid
        updateProcessOrderAlpha(state.isPaymentValid && isUserInfoValid())
    }

    /**
     * The building layout is shown only for delivery orders. A null building or null instructions
     * leave those fields unchanged.
     */
    private fun prefillDeliveryBuilding() {
        val basket = orderAddViewModel.basket ?: return

        binding.checkoutDeliveryBuildingLayout.isVisible = basket.isDeliveryOrder()
        if (basket.isDeliveryOrder()) {
            val deliveryAddress = basket.deliveryAddress

            deliveryAddress.building?.let {
                binding.deliveryBuildingInput.setText(it)
            }

            deliveryAddress.specialInstructions?.let {
                binding.deliveryInstructionsInput.setText(it)
            }
        }
    }


    /**
     * The subtotal excludes the zallaDor amount, which is passed as its own field.
     */
    private fun updateBasketSummary(basket: Basket) {
        binding.basketOrderTotal.setData(
            OrderTotalData(
                subtotal = basket.getSubtotalWithoutZallaDor(),
                tax = basket.salesTax,
                tip = basket.tip,
                total = basket.total,
                deliveryFee = basket.deliveryFee,
                discountInfo = if (basket.couponDiscount >= 0.01) {
                    // Reached only when couponDiscount is at least 0.01; 0.005, for example, gives
                    // null. The amount displayed comes from basket.discount, not couponDiscount.
                    DiscountInfo(
                        basket.coupon.couponCode,
                        basket.discount,
                    )
                } else {
                    null
                },
                zallaDor = basket.zallaDorCost,
            )
        )
    }

    /**
     * Clears the layout and inflates one CheckoutProductView per entry of
     * orderAddViewModel.basketProducts. Each view is appended at the current child count, which
     * keeps the basket order.
     */
    private fun renderProducts() {
        binding.productLayout.removeAllViews()

        orderAddViewModel.basketProducts.forEach {
            val productView = layoutInflater.inflate(
                R.layout.checkout_product_view,
                binding.productLayout,
                false
            ) as CheckoutProductView

            productView.bind(it)

            binding.productLayout.addView(
                productView,
                binding.productLayout.childCount
            )
        }
    }

    /**
     * Set up in onCreate; the observer on the fragment lifecycle applies the checkout title and
     * the back icon.
     */
    private fun setupTitle() {
        val subTitles = FragmentDashboardObserver(
            this, DashboardConfig(
                DashboardConfig.TitleType.TEXT,
                getString(R.string.checkoutTitle),
                DashboardConfig.NavigationIconType.BACK,
                getString(R.string.view_info_accessibility_back_to_my_basket),
                false,
                false
            )
        )
        lifecycle.addObserver(subTitles)
    }

    override fun onTipChanged(tipValue: Double) {
        orderAddViewModel.onBasketChange(BasketAction.SetTipExact(tipValue))
        // The custom-tip state receives true only when the exact tip is 0.0.
        binding.tipView.setCustomTipSelected(tipValue == 0.0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sift calls follow the lifecycle: open in onStart, resume in onResume, pause in onPause
        // and close in onDestroy.
        Sift.close()
    }

    override fun onPause() {
        super.onPause()
        Sift.pause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { Sift.resume(it, siftTag) }
        // Each resume logs the screen to both mParticle and AnalyticsEvents.
        mParticleAnalytics.logScreen("Order", "Checkout")
        AnalyticsEvents.logScreenView("Order", "Checkout")
    }

    override fun onStart() {
        super.onStart()
        // Without an activity the open is skipped, but collect still runs.
        activity?.let { Sift.open(it, siftTag) }
        Sift.collect()
    }

    /**
     * Observers are registered first, and the card adapter is created before any state is
     * delivered. The basket, tip, button and delivery fields are set up afterwards.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModels()
        setupProducts()
        setupCardRecycler()
        refreshBasket()
        setupTip()
        setupPlaceOrderClick()
        prefillDeliveryBuilding()
    }

    /**
     * The listener classes receive only the activity and nav controller, not the fragment.
     */
    private companion object {

        class CheckoutUserListener(
            private val navController: NavController,
            private val activity: Activity
        ) : UserLayoutListener {

            override fun onFirstLinkClick() {
                LinkLauncher.openFirstLink(activity)
            }

            override fun onFourthLinkClick() {
                LinkLauncher.openFourthLink(activity)
            }

            /**
             * Clears the basket, signs out, logs the screen and logs out of mParticle, then
             * navigates to the global cancel-order action. If the activity is not a
             * DashboardActivity, the cast fails and only a debug line is logged.
             */
            override fun onLogOut() {
                BasketManager.getInstance().clearBasket()

                DrabeLioApplication.getSessionComponent().authManager().signOut()
                try {
                    (activity as DashboardActivity).mParticleAnalytics.logScreen("Hamburger Nav", "Log Out")
                } catch (e: Exception) {
                    Logger.d("mParticle Error: Hamburger Nav - Log Out")
                }
                // The mParticle identity logout with an empty user runs only when an instance
                // exists.
                if (MParticle.getInstance() != null) {
                    val identityApi = MParticle.getInstance()!!.Identity()
                    identityApi?.logout(
                        IdentityApiRequest.withEmptyUser().build()
                    )
                }
                navController.navigate(CheckoutFragmentDirections.navActionGlobalCancelOrder())
            }
        }

        /**
         * Sign-up and log-in start their activities with AppScreen.CHECKOUT as the screen they
         * came from.
         */
        class CheckoutGuestListener(
            private val activity: Activity
        ) : GuestLayoutListener {
            override fun onFirstLinkClick() {
                LinkLauncher.openFirstLink(activity)
            }

            override fun onFourthLinkClick() {
                LinkLauncher.openFourthLink(activity)
            }

            override fun onSignUpClick() {
                AppSignUpActivity.start(activity, AppScreen.CHECKOUT)
            }

            override fun onLogInClick() {
                AppLogInActivity.start(activity, AppScreen.CHECKOUT)
            }
        }
    }
}
