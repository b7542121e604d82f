/*
 * Builds and sends Firebase Analytics events for basket, checkout, waitlist, navigation and
 * location interactions from one singleton object. The object keeps a single FirebaseAnalytics
 * handle that initialize() sets, and that call must come before any log method because the field
 * is lateinit. Each log method fills a fresh BundleBuilder with parameters, turning enum arguments
 * into their string values and items into nested bundles through toBundle, then passes the built
 * bundle to logEvent under a fixed event name, or under a caller-supplied name for upsells.
 * Optional parameters are added only when present, and coupon and discount are sent together only
 * when the coupon is non-empty. Beyond the analytics handle and the footer label map, the methods
 * share no state, so they can be called in any order.
 */
package app.analytics

import analytics.AnalyticsSource
import app.firebase.BundleBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.seltatix.app.common.android.AddListItemName
import com.seltatix.app.common.android.AddMethod
import com.seltatix.drabelio.core.api.DeliveryMode
import app.model.common.DeliveryType

@Suppress("TooManyFunctions")
object AnalyticsEvents {

    /**
     * Only initialize() assigns this field. Because it is lateinit, any log call made before
     * initialize() throws UninitializedPropertyAccessException rather than dropping the event
     * quietly.
     */
    private lateinit var analytics: FirebaseAnalytics

    /**
     * Maps footer destination keys to the lowercase click_text that logFooterNavClick sends. The
     * lookup is exact and case sensitive, so "Home" or "home" match no key and produce no event.
     */
    private val footerLabels =
        mapOf(
            "HOME" to "home",
            "ORDER" to "order",
            "WAITLIST" to "waitlist",
            "LOCATIONS" to "locations"
        )

    /**
     * Each enum in this object carries the literal string written into event parameters. Renaming
     * a constant changes nothing in the reports, but changing its string changes what they
     * receive.
     */
    enum class UpsellAction(
        val value: String
    ) {
        ADD("add"),
        EDIT("edit")
    }

    enum class UpsellPosition(
        val value: String
    ) {
        INITIAL("initial"),
        REVIEW("review")
    }

    enum class OrderTime(
        val value: String
    ) {
        ASAP("asap"),
        SCHEDULED("scheduled")
    }

    /**
     * Sent as the version parameter by add_to_cart (optionally), view_item and pdp_return.
     */
    enum class AppVersion(
        val version: String
    ) {
        V1("v1"),
        V2("v2")
    }

    enum class ButtonLocation(
        val value: String
    ) {
        HOMEPAGE("homepage"),
        FAVORITES("favorites"),
        LOCATION_SEARCH("location search"),
        RECENT_ORDERS("recent orders")
    }

    enum class FavoriteType(
        val value: String
    ) {
        ITEM("item"),
        ORDER("order")
    }

    /**
     * Unlike the other enums, these values keep capitals and spaces, and add_source carries them
     * unchanged.
     */
    enum class AddSource(
        val value: String
    ) {
        HOME_FAVORITES("Home - Favorites"),
        MENU_FAVORITES("Menu - Favorites"),
        HOME_RECENTS("Home - Recents"),
        MENU_RECENTS("Menu - Recents")
    }

    /**
     * Must run before any logging. Calling it again only replaces the handle with the instance
     * Firebase.analytics returns.
     */
    fun initialize() {
        analytics = Firebase.analytics
    }

    /**
     * Reports items added to the basket. value is the sum of every item's totalPrice, so items
     * priced 4.50 and 3.25 give 7.75, and an empty list gives 0.0 with an empty items array.
     */
    fun logAddToCart(
        items: List<AnalyticsItem>,
        basketId: String,
        storeId: String,
        handoffMode: String,
        orderTime: OrderTime,
        addMethod: AddMethod,
        addSource: AddSource? = null,
        coupon: String?,
        discount: Double?,
        appVersion: AppVersion? = null,
        listItemName: AddListItemName = AddListItemName.UNDEFINED
    ) {
        val bundle =
            BundleBuilder().apply {
                // Every monetary event in this object sends currency fixed to USD, whatever store
                // or basket it describes.
                putString("currency", "USD")
                putDouble("value", items.sumOf { it.totalPrice })
                putBundleArray("items", items.map { it.toBundle() }.toTypedArray())
                putString("order_method", handoffMode)
                putString("order_time", orderTime.value)
                putString("store_id", storeId)
                putString("basket_id", basketId)
                putString("add_method", addMethod.value)
                // add_source, item_list_name and version are left out entirely when not given,
                // rather than sent as blanks. UNDEFINED acts as the marker for no list name.
                addSource?.let { putString("add_source", it.value) }
                if (listItemName != AddListItemName.UNDEFINED) {
                    putString("item_list_name", listItemName.value)
                }
                // Coupon and discount travel together. A null or empty coupon drops both, even if
                // discount is set, and a coupon with a null discount reports discount 0.0. The
                // checkout-flow events below repeat the same rule.
                if (!coupon.isNullOrEmpty()) {
                    putString("coupon", coupon)
                    putDouble("discount", discount ?: 0.0)
                }
                appVersion?.let { putString("version", it.version) }
            }

        analytics.logEvent("add_to_cart", bundle.build())
    }

    /**
     * value comes from the caller rather than being summed from items, so it need not match the
     * item totals.
     */
    fun logAddPaymentInfo(
        value: Double,
        items: List<AnalyticsItem>,
        storeId: String,
        handoffMode: String,
        paymentType: String,
        coupon: String?,
        discount: Double?
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("currency", "USD")
                putDouble("value", value)
                putBundleArray("items", items.map { it.toBundle() }.toTypedArray())
                putString("payment_type", paymentType)
                putString("store_id", storeId)
                putString("order_method", handoffMode)
                if (!coupon.isNullOrEmpty()) {
                    putString("coupon", coupon)
                    putDouble("discount", discount ?: 0.0)
                }
            }

        analytics.logEvent("add_payment_info", bundle.build())
    }

    /**
     * error_message is always the fixed text "Product not found". Only the source and the product
     * id and name vary between calls.
     */
    fun logBasketError(
        errorSource: EventType,
        productId: Long,
        productName: String
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("error_message", "Product not found")
                putString("error_source", errorSource.value)
                putLong("olo_chain_product_id", productId)
                putString("olo_product_name", productName)
            }

        analytics.logEvent("basket_error", bundle.build())
    }

    fun logBasketEditItem(productName: String) {
        analytics.logEvent(
            "basket_edit_item",
            BundleBuilder()
                .apply {
                    putString("product_name", productName)
                }.build()
        )
    }

    /**
     * Reports a completed order. total and tax are sent as given, and orderId is sent as
     * transaction_id.
     */
    fun logPurchase(
        total: Double,
        tax: Double,
        items: List<AnalyticsItem>,
        orderId: String,
        purchaseType: String,
        storeId: String,
        orderMethod: String,
        orderTime: OrderTime,
        basketId: String,
        coupon: String?,
        discount: Double?
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("currency", "USD")
                putDouble("value", total)
                putDouble("tax", tax)
                putBundleArray("items", items.map { it.toBundle() }.toTypedArray())
                putString("transaction_id", orderId)
                putString("purchase_type", purchaseType)
                putString("store_id", storeId)
                putString("order_time", orderTime.value)
                putString("basket_id", basketId)
                putString("order_method", orderMethod)
                if (!coupon.isNullOrEmpty()) {
                    putString("coupon", coupon)
                    putDouble("discount", discount ?: 0.0)
                }
            }

        analytics.logEvent("purchase", bundle.build())
    }

    /**
     * Reports a single removed item. Both value and store_id are read from the item itself
     * (totalPrice and affiliation), so this method takes no store parameter.
     */
    fun logRemoveFromCart(
        item: AnalyticsItem,
        coupon: String?,
        discount: Double?,
        handoffMode: String,
        orderTime: OrderTime,
        basketId: String
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("currency", "USD")
                putDouble("value", item.totalPrice)
                putBundleArray("items", arrayOf(item.toBundle()))
                putString("store_id", item.affiliation)
                if (!coupon.isNullOrEmpty()) {
                    putString("coupon", coupon)
                    putDouble("discount", discount ?: 0.0)
                }

                putString("order_method", handoffMode)
                putString("order_time", orderTime.value)
                putString("basket_id", basketId)
            }

        analytics.logEvent("remove_from_cart", bundle.build())
    }

    /**
     * screen_name joins group and name with " - ", so group "Menu" and name "Drinks" give "Menu -
     * Drinks", while content_group keeps just "Menu".
     */
    fun logScreenView(
        group: String,
        name: String
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("screen_name", "$group - $name")
                putString("content_group", group)
            }

        analytics.logEvent("screen_view", bundle.build())
    }

    fun logSelectItem(
        listName: String,
        items: List<AnalyticsItem>,
        index: Int,
        handoffMode: String,
        orderTime: OrderTime,
        basketId: String
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("item_list_name", listName)
                putBundleArray(
                    "items",
                    items
                        .map {
                            // Every item in the list gets the same index, the one passed in.
                            // logViewItemList instead numbers items by their position.
                            it.toBundle().apply { putInt("index", index) }
                        }.toTypedArray()
                )
                putString("order_method", handoffMode)
                putString("order_time", orderTime.value)
                putString("basket_id", basketId)
            }

        analytics.logEvent("select_item", bundle.build())
    }

    /**
     * Sends the same parameter set as view_cart, with the caller's total as value.
     */
    fun logBeginCheckout(
        total: Double,
        items: List<AnalyticsItem>,
        storeId: String,
        coupon: String?,
        discount: Double?,
        handoffMode: String,
        orderTime: OrderTime,
        basketId: String
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("currency", "USD")
                putDouble("value", total)
                putBundleArray("items", items.map { it.toBundle() }.toTypedArray())
                putString("store_id", storeId)
                if (!coupon.isNullOrEmpty()) {
                    putString("coupon", coupon)
                    putDouble("discount", discount ?: 0.0)
                }
                putString("order_method", handoffMode)
                putString("order_time", orderTime.value)
                putString("basket_id", basketId)
            }

        analytics.logEvent("begin_checkout", bundle.build())
    }

    /**
     * Parameterless events send the empty bundle that a fresh BundleBuilder builds.
     */
    fun logLoyaltyClubJoinComplete() {
        analytics.logEvent("loyalty_club_join_complete", BundleBuilder().build())
    }

    fun logLoyaltyClubJoinStart() {
        analytics.logEvent("loyalty_club_join_start", BundleBuilder().build())
    }

    /**
     * This method and logCtaClickTitle both emit cta_click. This one takes link_text from an
     * AnalyticsEvent value and may add the screen name, while the other sends free text with an
     * optional link_url.
     */
    fun logCtaClick(
        linkText: AnalyticsEvent,
        screenName: AnalyticsSource? = null
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", linkText.value)
                screenName?.let { putString("screen_name", it.value) }
            }

        analytics.logEvent("cta_click", bundle.build())
    }

    fun logCtaClickTitle(
        title: String,
        url: String? = null
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", title)
                url?.let { putString("link_url", url) }
            }

        analytics.logEvent("cta_click", bundle.build())
    }

    /**
     * The search term is sent exactly as received, with no trimming or length limit applied here.
     */
    fun logSearch(searchString: String) {
        analytics.logEvent("search", BundleBuilder().apply { putString("search_term", searchString) }.build())
    }

    /**
     * version is required here, whereas logAddToCart treats it as optional.
     */
    fun logViewItem(
        total: Double,
        items: List<AnalyticsItem>,
        storeId: String,
        coupon: String?,
        discount: Double?,
        version: AppVersion,
        handoffMode: String,
        orderTime: OrderTime,
        basketId: String
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("currency", "USD")
                putDouble("value", total)
                putBundleArray(
                    "items",
                    items.map { it.toBundle() }.toTypedArray()
                )
                putString("store_id", storeId)
                putString("version", version.version)
                if (!coupon.isNullOrEmpty()) {
                    putString("coupon", coupon)
                    putDouble("discount", discount ?: 0.0)
                }
                putString("order_method", handoffMode)
                putString("order_time", orderTime.value)
                putString("basket_id", basketId)
            }
        analytics.logEvent("view_item", bundle.build())
    }

    fun logViewItemList(
        listName: String,
        items: List<AnalyticsItem>,
        handoffMode: String,
        orderTime: OrderTime,
        basketId: String
    ) {
        // Positions are 1-based, so a list of three items is sent with index 1, 2 and 3 in list
        // order.
        val mappedItems =
            items.mapIndexed { index, item ->
                item.toBundle().apply { putInt("index", index + 1) }
            }

        val bundle =
            BundleBuilder().apply {
                putString("item_list_name", listName)
                putBundleArray("items", mappedItems.toTypedArray())
                putString("order_method", handoffMode)
                putString("order_time", orderTime.value)
                putString("basket_id", basketId)
            }

        analytics.logEvent("view_item_list", bundle.build())
    }

    /**
     * favorite_add and favorite_remove differ only in event name, and each sends just the favorite
     * type string.
     */
    fun logFavoriteAdd(favoriteType: FavoriteType) {
        val bundle =
            BundleBuilder().apply {
                putString("favorite_type", favoriteType.value)
            }

        analytics.logEvent("favorite_add", bundle.build())
    }

    fun logFavoriteRemove(favoriteType: FavoriteType) {
        val bundle =
            BundleBuilder().apply {
                putString("favorite_type", favoriteType.value)
            }
        analytics.logEvent("favorite_remove", bundle.build())
    }

    /**
     * Carries the product twice: as flat name and id parameters, and inside the single-entry items
     * array built from item.
     */
    fun logSelectPromotion(
        promotionName: String,
        productName: String,
        productId: Long,
        item: AnalyticsItem
    ) {
        val bundle =
            BundleBuilder()
                .apply {
                    putString("promotion_name", promotionName)
                    putString("olo_product_name", productName)
                    putLong("olo_chain_product_id", productId)
                    putBundleArray("items", arrayOf(item.toBundle()))
                }

        analytics.logEvent("select_promotion", bundle.build())
    }

    fun logTutorialBegin() {
        analytics.logEvent("tutorial_begin", BundleBuilder().build())
    }

    fun logTutorialComplete() {
        analytics.logEvent("tutorial_complete", BundleBuilder().build())
    }

    fun logWaitlistCall() {
        analytics.logEvent("waitlist_call", BundleBuilder().build())
    }

    fun logWaitlistComplete() {
        analytics.logEvent("waitlist_complete", BundleBuilder().build())
    }

    /**
     * The location identifier is sent as a long under waitlist_location, with no other context.
     */
    fun logWaitlistLocationSelect(location: Long) {
        val bundle =
            BundleBuilder().apply {
                putLong("waitlist_location", location)
            }

        analytics.logEvent("waitlist_location_select", bundle.build())
    }

    fun logWaitlistRemove() {
        analytics.logEvent("waitlist_remove", BundleBuilder().build())
    }

    fun logWaitlistStart() {
        analytics.logEvent("waitlist_start", BundleBuilder().build())
    }

    fun logWaitlistCheckin() {
        analytics.logEvent("waitlist_checkin", BundleBuilder().build())
    }

    fun logWaitlistDirections() {
        analytics.logEvent("waitlist_directions", BundleBuilder().build())
    }

    /**
     * buttonLocation records where the order was started and is sent as its lowercase value, such
     * as "recent orders".
     */
    fun logOrderStart(
        handoffMode: String,
        basketId: String,
        storeId: String,
        buttonLocation: ButtonLocation
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("order_method", handoffMode)
                putString("basket_id", basketId)
                putString("store_id", storeId)
                putString("button_location", buttonLocation.value)
            }

        analytics.logEvent("order_start", bundle.build())
    }

    fun logHeaderSettingsEnableLocations() {
        analytics.logEvent("header_settings_enable_locations", BundleBuilder().build())
    }

    fun logHeaderSettingsEnableEmails() {
        analytics.logEvent("header_settings_enable_emails", BundleBuilder().build())
    }

    fun logHeaderProfileUpdate() {
        analytics.logEvent("header_profile_update", BundleBuilder().build())
    }

    fun logOnboardingEnableLocations() {
        analytics.logEvent("onboarding_enable_locations", BundleBuilder().build())
    }

    /**
     * landingPage is sent under the key previous_step, unchanged.
     */
    fun logPdpPreviousStep(landingPage: String) {
        val bundle =
            BundleBuilder().apply {
                putString("previous_step", landingPage)
            }

        analytics.logEvent("pdp_previous_step", bundle.build())
    }

    /**
     * The string argument is sent under step_number with no conversion to a number.
     */
    fun logItemModifierProgress(startingPage: String) {
        val bundle =
            BundleBuilder().apply {
                putString("step_number", startingPage)
            }

        analytics.logEvent("item_modifier_progress", bundle.build())
    }

    fun logPdpReturn(version: AppVersion) {
        val bundle =
            BundleBuilder().apply {
                putString("version", version.version)
            }
        analytics.logEvent("pdp_return", bundle.build())
    }

    fun logViewCart(
        items: List<AnalyticsItem>,
        total: Double,
        storeId: String,
        coupon: String?,
        discount: Double?,
        handoffMode: String,
        orderTime: OrderTime,
        basketId: String
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("currency", "USD")
                putDouble("value", total)
                putBundleArray("items", items.map { it.toBundle() }.toTypedArray())
                putString("store_id", storeId)
                if (!coupon.isNullOrEmpty()) {
                    putString("coupon", coupon)
                    putDouble("discount", discount ?: 0.0)
                }
                putString("order_method", handoffMode)
                putString("order_time", orderTime.value)
                putString("basket_id", basketId)
            }

        analytics.logEvent("view_cart", bundle.build())
    }

    /**
     * The caller supplies the event name, so this one method can emit several upsell events. value
     * is added only when it is non-null.
     */
    fun logUpsellEvent(
        eventName: String,
        upsellType: String,
        entreeName: String,
        upsellPosition: UpsellPosition,
        upsellAction: UpsellAction,
        itemName: String,
        value: Double?
    ) {
        val bundle =
            BundleBuilder().apply {
                putString("upsell_type", upsellType)
                putString("entree_name", entreeName)
                putString("upsell_position", upsellPosition.value)
                putString("upsell_action", upsellAction.value)
                putString("item", itemName)
                value?.let { putDouble("value", it) }
            }

        analytics.logEvent(eventName, bundle.build())
    }

    /**
     * Every location interaction method sends location_interaction_click and differs only in its
     * fixed link_text.
     */
    fun logLocationAddFavorite() {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", "Add Favorite")
            }

        analytics.logEvent("location_interaction_click", bundle.build())
    }

    fun logLocationRemoveFavorite() {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", "Remove Favorite")
            }

        analytics.logEvent("location_interaction_click", bundle.build())
    }

    fun logLocationGetDirections() {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", "Get Directions")
            }

        analytics.logEvent("location_interaction_click", bundle.build())
    }

    fun logLocationPhoneClick() {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", "Phone Click")
            }

        analytics.logEvent("location_interaction_click", bundle.build())
    }

    fun logLocationJoinWaitlist() {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", "Join Waitlist")
            }

        analytics.logEvent("location_interaction_click", bundle.build())
    }

    fun logLocationViewMenu() {
        val bundle =
            BundleBuilder().apply {
                putString("link_text", "View Menu")
            }

        analytics.logEvent("location_interaction_click", bundle.build())
    }

    fun logLocationOrderLink(deliveryMode: DeliveryMode) {
        val bundle =
            BundleBuilder().apply {
                // Only DISPATCH and ELVETRO get their own label. Any other mode is reported as
                // pickup.
                putString(
                    "link_text",
                    when (deliveryMode) {
                        DeliveryType.DISPATCH -> "Order Delivery"
                        DeliveryType.ELVETRO -> "Order Elvetro"
                        else -> "Order Pickup"
                    }
                )
            }

        analytics.logEvent("location_interaction_click", bundle.build())
    }

    fun logHeaderNavigationShow() {
        analytics.logEvent("header_navigation_show", BundleBuilder().build())
    }

    /**
     * The header item name is sent under the key title.
     */
    fun logHeaderNavigationClick(itemName: String) {
        val bundle =
            BundleBuilder().apply {
                putString("title", itemName)
            }
        analytics.logEvent("header_navigation_click", bundle.build())
    }

    /**
     * A destination missing from footerLabels ends the call early and logs nothing. A known one
     * such as "ORDER" sends click_text "order".
     */
    fun logFooterNavClick(destination: String) {
        val text = footerLabels[destination] ?: return
        val bundle =
            BundleBuilder().apply {
                putString("click_text", text)
            }
        analytics.logEvent("footer_nav_click", bundle.build())
    }
}
