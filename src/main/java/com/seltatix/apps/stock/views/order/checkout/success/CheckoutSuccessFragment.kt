/*
 * Shows the order confirmation screen after checkout. onCreate unwraps the navigation arguments
 * into an Arguments value, onCreateView inflates the binding, and onViewCreated attaches a
 * CheckoutPresenter and asks it to load the order details. The CheckoutSuccessView overrides are
 * what that presenter can call: getters read the unwrapped basket, store, order and guest user,
 * and the other overrides write receipt, store, delivery, item, total and favorite state into the
 * binding. Both lateinit fields must be set before any override runs, so the lifecycle order
 * onCreate, onCreateView, onViewCreated is required. The add-favorite flow starts an activity
 * whose result goes back to the presenter, and onDestroyView clears the location subscription and
 * detaches the presenter.
 */
package com.seltatix.apps.stock.views.order.checkout.success

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.analytics.TextFormatter
import app.basket3.BasketProductAdapter
import app.basket3.CheckoutSignUpFragment
import app.checkout.success.CheckoutPresenter
import app.checkout.success.CheckoutSuccessBaseFragment
import app.checkout.success.CheckoutSuccessFragmentArgs
import app.checkout.success.CheckoutSuccessView
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import app.dashboard2.DashboardConfig
import app.dashboard2.DashboardConfig.NavigationIconType
import app.dashboard2.DashboardConfig.TitleType
import app.dashboard2.FragmentDashboardObserver
import app.databinding2.CheckoutSuccessBinding
import javax.inject.Inject
import utils.DialerLauncher
import utils.MapLauncher
import messages.MessageDisplay
import app.geo.LocationHelper
import app.checkout.DiscountInfo
import app.checkout.OrderTotalData
import app.parcel.ModelSerializer
import app.dialogs2.ProgressHelper
import app.dialogs.AppReviewManager
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import app.scheduler.MainScheduler
import app.location.UserProfile
import app.checkout.order.BasketUtils
import app.checkout.order.getSubtotalWithoutZallaDor
import app.checkout.order.isDeliveryOrder
import app.checkout.order.zallaDorCost
import ui.common.setVisible

class CheckoutSuccessFragment : CheckoutSuccessBaseFragment(), CheckoutSuccessView {
    /**
     * Holds the navigation arguments after ModelSerializer has unwrapped them; guestUser is the
     * only optional value.
     */
    data class Arguments(
        val recentOrder: RecentOrder,
        val store: Store,
        val basket: Basket,
        val guestUser: UserProfile?,
        val paymentMethods: String
    )

    private lateinit var unwrappedArguments: Arguments

    private lateinit var binding: CheckoutSuccessBinding

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    private val screenTag: String = "OrderConfirmation"


    /**
     * Created with the fragment instead of the view, so the same presenter is attached again in
     * setupViews each time the view is recreated.
     */
    private val presenter = CheckoutPresenter()
    /**
     * Holds the store-distance location subscription so onDestroyView can unsubscribe it before
     * its callback touches a destroyed binding.
     */
    private val disposables = CompositeSubscription()

    private companion object {
        private const val ADD_FAVORITE_REQUEST = 9012
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer applies a text title and a close icon and hides the cart icon; the close
        // icon's accessibility label is the close format string filled with the screen title.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this, DashboardConfig(
                    TitleType.TEXT,
                    getString(R.string.order_confirmation),
                    NavigationIconType.CLOSE,
                    String.format(
                        getString(R.string.x_close_element_ada),
                        getString(R.string.order_confirmation)
                    ),
                    hasCartIcon = false
                )
            )
        )

        // Arguments are unwrapped once here, before onCreateView, so the presenter can read
        // getBasket(), getStore(), getRecentOrder() and getOrderStatus() from setupViews. Calling those before
        // onCreate throws, because the field is lateinit.
        val navArgs = CheckoutSuccessFragmentArgs.fromBundle(requireArguments())
        val recentOrder: RecentOrder = ModelSerializer.unwrap(navArgs.recentOrder)
        val store: Store = ModelSerializer.unwrap(navArgs.store)
        val basket: Basket = ModelSerializer.unwrap(navArgs.basket)
        // A guest user is passed only for some orders, so a missing argument stays null instead of
        // being unwrapped.
        val guestUser: UserProfile? = navArgs.guestUser?.let { ModelSerializer.unwrap(it) }
        val paymentMethods: String = navArgs.paymentMethod

        unwrappedArguments = Arguments(
            recentOrder,
            store,
            basket,
            guestUser,
            paymentMethods
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckoutSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing first unsubscribes pending location work, then detaching stops presenter
        // callbacks into this view.
        disposables.clear()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the add-favorite activity, so the review
        // prompt request and both screen-view events repeat each time.
        AppReviewManager.showReviewDelayed(requireActivity())
        mParticleAnalytics.logScreen("Order", "Confirmation")
        AnalyticsEvents.logScreenView("Order", "Confirmation")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        presenter.attachView(this)
        // attachView must come first so the presenter has this view when it loads details.
        presenter.loadOrderDetails()
        binding.storeCallButton.setOnClickListener { presenter.callStore() }
        binding.orderFavTitle.setOnClickListener { presenter.addFavoriteOrder() }
        binding.orderFavIcon.setOnClickListener { presenter.addFavoriteOrder() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every activity result, before the request code is checked.
        BasketUtils.adjustWindowForKeyboard(requireActivity())
        if (requestCode == ADD_FAVORITE_REQUEST && resultCode == Activity.RESULT_OK) {
            val favoriteOrder: FavoriteOrder? =
                ModelSerializer.unwrap(data?.getParcelableExtra<Parcelable>("favoriteOrder"))
            // Only an OK result for the add-favorite request reaches this line; the extra is read
            // null-safely, so a result with no intent still calls setFavoriteOrder.
            presenter.setFavoriteOrder(favoriteOrder)
        }
    }

    private fun loadStoreDistance(store: Store) {
        // Hidden until a location arrives; on error it stays hidden, so the row is never shown
        // with stale or empty text.
        binding.addressDistance.visibility = View.GONE
        disposables.add(
            LocationHelper.lastKnownLocation(requireContext())
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribe({ l ->
                    binding.addressDistance.visibility = View.VISIBLE
                    // The distance comes from the store's milesToLocation for the last known
                    // location, formatted into the miles-away string on the main scheduler.
                    binding.addressDistance.text = resources.getString(
                        R.string.checkout_success_miles_away_format,
                        store.milesToLocation(l)
                    )
                }, {
                    binding.addressDistance.visibility = View.GONE
                })
        )
    }

    override fun getBasket(): Basket {
        return unwrappedArguments.basket
    }

    override fun getStore(): Store {
        return unwrappedArguments.store
    }

    override fun showOrderNumber(specialInstructions: String) {
        // Hides the container for blank text, for example "   ", but the text is still written.
        binding.specialInstructionsContainer.setVisible(!specialInstructions.isBlank())
        binding.specialInstructionsContent.text = specialInstructions
    }

    override fun showError(throwable: Throwable) {
        BasketUtils.showThrowableError(requireActivity(), throwable)
    }

    override fun setStore(store: Store) {
        val address = store.address
        binding.storeNameText.text = store.name
        binding.addressFirstLineText.text = address.street
        // The second address line combines city, state and zip code in one format string.
        binding.addressSecondLineText.text =
            getString(
                R.string.checkout_success_address_second_line_text,
                address.city,
                address.state,
                address.zipCode
            )
        loadStoreDistance(store)
        // The listener keeps this store's latitude, longitude and name, so a later setStore call
        // replaces it.
        binding.storeDirectionsButton.setOnClickListener(View.OnClickListener {
            MapLauncher.openMap(
                requireActivity(),
                store.latitude,
                store.longitude,
                store.name
            )
        })
    }

    /**
     * Shows favorite state: true gives the remove label with the filled icon, and false gives the
     * add label with the empty icon.
     */
    override fun setLoadingVisible(favorite: Boolean) {
        binding.orderFavTitle.setText(if (favorite) R.string.remove_from_favorites else R.string.add_to_favorites)
        binding.orderFavIcon.setImageResource(if (favorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_empty)
    }

    override fun setPaymentVisible(favorite: Boolean) {
    }

    /**
     * Shows or hides both favorite controls, the title and the icon, together.
     */
    override fun setRetryVisible(visible: Boolean) {
        binding.orderFavTitle.setVisible(visible)
        binding.orderFavIcon.setVisible(visible)
    }

    override fun getRecentOrder(): RecentOrder {
        return unwrappedArguments.recentOrder
    }

    /**
     * Shows the unable-to-call and invalid-number message.
     */
    override fun showLoading() {
        MessageDisplay.show(
            requireActivity(),
            getString(R.string.phoneUnableToCall),
            getString(R.string.phoneInvalidNumber)
        )
    }

    override fun clearReceipt() {
        // Opens the please-wait progress dialog; refreshOrderStatus is the matching call that
        // dismisses it.
        ProgressHelper.showProgress(requireActivity(), getString(R.string.pleaseWait))
    }

    override fun refreshOrderStatus() {
        ProgressHelper.dismissProgress()
    }

    override fun showOrderDetails() {
        // Shows the payment method string exactly as it came from the navigation arguments.
        binding.paymentMethod.text = unwrappedArguments.paymentMethods
    }


    /**
     * Returns the optional guest user from the arguments, which is null when none was passed.
     */
    override fun getOrderStatus(): UserProfile? {
        return unwrappedArguments.guestUser
    }

    override fun showReceipt(
        orderTitle: String,
        orderId: String,
        readyTime: String,
        orderTimeTitle: String,
        orderModeInstructions: String,
        orderTypeTitle: String
    ) {
        binding.thanksMessageText.text = orderTitle
        binding.orderNumberText.text = orderId
        binding.orderReadyAtText.text = getString(R.string.confirmation_success_order_ready_at_time,
            TextFormatter.formatTime(readyTime))
        binding.headsUpMessage.text = orderModeInstructions
        binding.addressDeliveryTypeFrom.text = orderTypeTitle

        // Only delivery orders change the layout here; for other orders the store details and
        // directions button keep the visibility from the layout.
        if (getBasket().isDeliveryOrder()) {
            binding.deliveryDetailsLayout.visibility = View.VISIBLE
            binding.storeDetailsLayout.visibility = View.GONE
            binding.storeDirectionsBtnSpacing.visibility = View.GONE
            binding.storeDirectionsButton.visibility = View.GONE

            val addressInfo =
                getBasket().deliveryAddress

            binding.deliveryAddressLine1.text = addressInfo.streetAddress
            binding.deliveryAddressLine2.text = getString(
                R.string.order_confirmation_delivery_address_format,
                addressInfo.city,
                addressInfo.zipCode
            )

            // TextUtils.isEmpty treats both null and "" as missing. For example, building "Suite
            // 4" with no instructions shows the header and the building row and hides the
            // instruction row.
            val hasBuildingInfo = !TextUtils.isEmpty(addressInfo.building)
            val hasSpecialInfo = !TextUtils.isEmpty(addressInfo.specialInstructions)

            binding.deliveryDetailsHeader.visibility =
                if (hasBuildingInfo || hasSpecialInfo) View.VISIBLE else View.GONE
            binding.deliveryBuilding.visibility = if (hasBuildingInfo) View.VISIBLE else View.GONE
            binding.deliveryInstruction.visibility = if (hasSpecialInfo) View.VISIBLE else View.GONE

            // Both texts are set even when their rows are hidden.
            binding.deliveryBuilding.text =
                getString(R.string.order_confirmation_delivery_building, addressInfo.building)

            binding.deliveryInstruction.text = getString(
                R.string.order_confirmation_delivery_instruction,
                addressInfo.specialInstructions
            )
        }
    }

    override fun showStoreHours() {
        binding.signUpContainer.visibility = View.VISIBLE
        val signUpFragment: CheckoutSignUpFragment =
            CheckoutSignUpFragment.newInstance(getOrderStatus()!!, getRecentOrder().orderId)
        // replace swaps out any sign-up fragment already in the container, so repeated calls leave
        // only one.
        childFragmentManager.beginTransaction()
            .replace(R.id.signUpContainer, signUpFragment)
            .commit()
    }

    override fun showMessage(phone: String) {
        // Opens the dialer with the given phone number.
        DialerLauncher.dial(requireActivity(), phone)
    }

    override fun showItems(content: List<*>?) {
        // The list is cast to BasketProduct items for the adapter; a null list is passed through
        // as null.
        val productAdapter = BasketProductAdapter(content as List<BasketProduct>?)
        binding.productsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.productsRecyclerView.adapter = productAdapter
        // Turns off nested scrolling so the list does not scroll separately from its parent.
        binding.productsRecyclerView.isNestedScrollingEnabled = false
    }

    override fun showTitle(message: String) {
        binding.thanksMessageText.text = message
    }

    override fun getSiftAccountId(): String {
        // Returns the fixed screen tag, not a value read from the order.
        return screenTag
    }

    override fun setBasket(basket: Basket) {
        // The subtotal excludes the zallaDor cost, which is passed as its own field.
        binding.checkoutSuccessOrderTotal.setData(
            OrderTotalData(
                basket.getSubtotalWithoutZallaDor(),
                tax = basket.salesTax,
                total = basket.total,
                tip = basket.tip,
                deliveryFee = basket.deliveryFee,
                discountInfo = DiscountInfo("", basket.discount).let { if (it.amount > 0.0) it else null },
                zallaDor = basket.zallaDorCost
            )
        )
    }

    override fun showReceiptScreen() {
        // Opens the add-favorite activity for this basket with a null third argument; its result
        // returns to onActivityResult under ADD_FAVORITE_REQUEST.
        startActivityForResult(
            AddFavoriteOrderActivity.createIntent(requireContext(), getBasket(), null),
            ADD_FAVORITE_REQUEST
        )
    }
}
