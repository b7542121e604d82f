/*
 * Loads a customer's recent sites, recent orders and saved orders through ApiService with RxJava,
 * and rebuilds a chosen order into the shared Engine basket. The listing flow runs getRecentSite,
 * then onRecentSite, which fetches each site's detail, then continueWith, which picks
 * getRecentOrder or getCustomerSavedOrder by tab. Both order paths pass the reply through
 * addToBasket, which turns line items into placeholder BasketItems, before the view is told.
 * Reordering runs getSiteMenuAccordingTime, which fetches the site's time and then its menu, and
 * then setMenuData swaps the placeholders for catalogue items and adds them to Engine. Every
 * subscription goes into compositeDisposable, and onDestroy cancels them.
 */
package com.quavalor.texasroadhouse.ui.order

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.AddCreditCardErrorResponse
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.DefaultOption
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.MenuResponse
import com.quavalor.texasroadhouse.model.ModifierGroup
import com.quavalor.texasroadhouse.model.ModifiersOrder
import com.quavalor.texasroadhouse.model.Order
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.SiteRecentResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Each public request first checks that cloudConnectValue has data, and builds its URL from that
 * data's customer root plus a path. HTTP errors are mapped the same way in most observers: 401
 * goes to view.unauthorized with the body's notice, other statuses with a body show its first
 * error message, and anything else shows the generic error.
 */
class HistoryPresenter constructor(val view: HistoryView, val apiService: ApiService) {
    /**
     * Holds every subscription, including the nested ones started from inside callbacks. onDestroy
     * calls clear rather than dispose, so the same container still accepts new subscriptions
     * afterwards.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Created on first use. Its data supplies the root URL, username and company code for every
     * request except getSiteMenu, which reads the companion values instead.
     */
    private val cloudConnectValue: CloudConnectValues by lazy { CloudConnectValues() }

    /**
     * Fetches the customer's saved orders, passing 0 and 5 as the extra query arguments. When
     * cloudConnectValue has no data, nothing is requested and the view is not notified, unlike the
     * other request methods.
     */
    fun getCustomerSavedOrder(customerId: String) {
        if (cloudConnectValue.data != null) {
            // The URL is the customer root followed by Customers/{customerId}/Order/Saved. The !!
            // operators throw synchronously if root, username or company code are null even though
            // data itself is set.
            compositeDisposable.add(apiService.getCustomerSavedOrder("${cloudConnectValue.data?.aoo_customer_root!!}Customers/$customerId/Order/Saved", 0, 5, cloudConnectValue.data?.username!!, cloudConnectValue.data?.company_code!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<Order>>() {
                        override fun onSuccess(t: List<Order>) {
                            // Must run before the view is told, so each Order already carries its
                            // basket items when onSuccessSaved reads it.
                            addToBasket(t)
                            view.onSuccessSaved(t)
                        }

                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                val bodyResponse = e.response()?.errorBody()?.string()
                                if (e.code() == 401) {
                                    // Gson returns null for a null body, so a 401 without a body
                                    // reaches unauthorized with an empty string.
                                    val response = Gson().fromJson(bodyResponse, ConnectedPaymentSessionResponse::class.java)
                                    view.unauthorized(response?.notice ?: "")
                                } else if (bodyResponse != null && bodyResponse.isNotEmpty()) {
                                    val message = Gson().fromJson(bodyResponse, AddCreditCardErrorResponse::class.java)
                                    // If the body parses to null, or parses but has no errors or no
                                    // first message, an empty message is shown.
                                    message?.let {
                                        if (message.errors != null && message.errors.isNotEmpty()) {
                                            message.errors[0].message?.let { it1 -> view.showError(it1) }
                                        } else null
                                    } ?: view.showError("")

                                } else {
                                    view.showGenericError()
                                }
                            } else
                                view.showGenericError()
                        }
                    }))
        }
    }

    /**
     * Mutates the given orders in place: each line item of each order becomes a BasketItem
     * appended to that order's basket. The basket is not cleared first, so converting the same
     * Order objects twice would list every item twice. Orders whose lineItems is null keep their
     * basket as it was.
     */
    private fun addToBasket(t: List<Order>) {
        t.forEach { order ->
            val basketItems = ArrayList<BasketItem>()
            order.lineItems?.forEach { lineItem ->
                val basketItem = BasketItem()
                // Null fields are skipped, so the BasketItem keeps its own default for
                // extendedPrice, quantity and specialInstruction.
                lineItem.extendedPrice?.let {
                    basketItem.extendedPrice = lineItem.extendedPrice
                }

                lineItem.quantity?.let {
                    basketItem.quantity = lineItem.quantity
                }

                lineItem.specialInstructions?.let {
                    basketItem.specialInstruction = lineItem.specialInstructions
                }

                // Only a placeholder holding the id and ordering mode. setMenuData later replaces
                // it with the menu item looked up by this id.
                basketItem.menuItem = MenuItem()
                basketItem.menuItem?.menuItemId = lineItem.menuItemId

                basketItem.menuItem?.itemOrderingMode = lineItem.itemOrderingMode

                // Another placeholder, carrying id, name and compValue. setMenuData swaps it for
                // the catalogue sales item with the same id.
                basketItem.salesItem = SalesItem()
                basketItem.salesItem?.salesItemId = lineItem.salesItemId
                basketItem.salesItem?.name = lineItem.name

                basketItem.salesItem?.compValue = lineItem.compValue

                // Marks the item as built from an order reply rather than chosen from the menu.
                basketItem.isFromHistory = true

                // Null or empty modifiers leave the BasketItem's default modifiers list in place.
                if (lineItem.modifiers?.isNotEmpty() == true) {
                    basketItem.modifiers = getModifierFromLineItems(lineItem.modifiers)
                }
                basketItems.add(basketItem)
                order.basket.add(basketItem)
            }
        }
    }

    /**
     * Recursively converts order modifiers into BasketModifiers. Field names differ:
     * salesItemOptionId becomes modifierID, itemOptionGroupId becomes modifierGroupId and
     * extendedPrice becomes orderPrice. A null input gives an empty list, which ends the
     * recursion. For example, one modifier holding one nested modifier with no children gives a
     * one-element list whose entry has one sub-modifier, and that sub-modifier has an empty
     * subModifiers list.
     */
    private fun getModifierFromLineItems(arrMod: List<ModifiersOrder>?): ArrayList<BasketModifier> {
        val arrModifiers = ArrayList<BasketModifier>()
        arrMod?.forEach {
            val bm = BasketModifier()
            it.name?.let { name ->
                bm.name = name
            }
            it.salesItemOptionId?.let { salesItemOptionId ->
                bm.modifierID = salesItemOptionId
            }

            it.itemOptionGroupId?.let { itemOptionGroupId ->
                bm.modifierGroupId = itemOptionGroupId
            }
            it.quantity?.let { quantity ->
                bm.quantity = quantity
            }
            it.extendedPrice?.let { extendedPrice ->
                bm.orderPrice = extendedPrice
            }

            it.action?.let { action ->
                bm.modifierAction = action
            }

            it.defaultAction?.let { defaultAction ->
                bm.defaultModifierAction = defaultAction
            }
            // Always assigns a list, empty at the leaves, so prepareModifiers can iterate
            // subModifiers without a null check.
            bm.subModifiers = getModifierFromLineItems(it.modifiers)
            arrModifiers.add(bm)
        }
        return arrModifiers
    }

    /**
     * Fetches the site's detail and hands it to view.siteInfo together with clearBasket, order and
     * siteId exactly as received. This method does nothing else with them. When cloudConnectValue
     * has no data, the generic error is shown.
     */
    fun getSiteInfo(siteId: String, clearBasket: Boolean, order: Order) {
        if (cloudConnectValue.data != null) {
            compositeDisposable.add(apiService.getSiteDetail("${cloudConnectValue.data?.aoo_customer_root!!}Sites/$siteId", cloudConnectValue.data?.username!!, cloudConnectValue.data?.company_code!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<SiteDetailResponse>() {
                        override fun onSuccess(tList: SiteDetailResponse) {
                            view.siteInfo(tList, clearBasket, order, siteId)
                        }

                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                val bodyResponse = e.response()?.errorBody()?.string()
                                if (e.code() == 401) {
                                    val response = Gson().fromJson(bodyResponse, ConnectedPaymentSessionResponse::class.java)
                                    view.unauthorized(response?.notice ?: "")
                                } else if (bodyResponse != null && bodyResponse.isNotEmpty()) {
                                    val message = Gson().fromJson(bodyResponse, AddCreditCardErrorResponse::class.java)
                                    message?.let {
                                        if (message.errors != null && message.errors.isNotEmpty()) {
                                            message.errors[0].message?.let { it1 -> view.showError(it1) }
                                        } else null
                                    } ?: view.showError("")
                                } else {
                                    view.showGenericError()
                                }
                            } else
                                view.showGenericError()

                        }

                    }))
        } else {
            view.showGenericError()
        }
    }

    /**
     * Reorders into the basket: loads the site's current menu, then rebuilds the order against it
     * in setMenuData. When isClearBasket is true, the existing basket is emptied first.
     */
    fun getSiteMenuAccordingTime(siteId: String, order: Order, isClearBasket: Boolean) {
        if (cloudConnectValue.data != null) {
            compositeDisposable.add(getSiteMenu(siteId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<MenuResponse>() {
                        override fun onSuccess(t: MenuResponse) {
                            if (isClearBasket) {
                                Engine().clearBasket()
                                // Resetting the recorded site makes setMenuData's site comparison
                                // see a different site, so it records the site and menu id again.
                                Engine().basketSiteId = ""
                            }
                            // The callable runs on the main thread, so setMenuData's basket
                            // changes and its call to view.goToSummary happen there.
                            compositeDisposable.add(Single.fromCallable {
                                setMenuData(t, order, siteId)
                            }.subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe())
                        }

                        // Every failure from either chained request ends here as the generic
                        // error. There is no 401 or error-body handling on this path.
                        override fun onError(e: Throwable) {
                            view.showGenericError()
                        }
                    }))
        } else {
            view.showGenericError()
        }
    }

    /**
     * Chains two requests: the site's time is fetched first, and its reply, with every
     * double-quote character removed, is passed to the menu request. For example, a reply of
     * "\"value\"" is sent as value. A failure in either request reaches the subscriber's onError.
     * The values come from the CloudConnectValues companion, not from the instance data that the
     * caller checked.
     */
    private fun getSiteMenu(siteId: String): Single<MenuResponse> {
        return apiService.getSiteTime("${CloudConnectValues.cloudData.aoo_customer_root}Times/$siteId/1", CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .flatMap { time ->
                    apiService.getSiteMenu("${CloudConnectValues.cloudData.aoo_customer_root}Menus/$siteId", time.replace("\"", ""), false, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                }

    }

    /**
     * Stores the menu in Engine, then replaces each basket item's placeholder menu and sales items
     * with catalogue lookups, attaches groups and default options to its modifiers, and adds it to
     * the Engine basket. The view moves to the summary only after every item has been added.
     */
    private fun setMenuData(t: MenuResponse, order: Order, siteId: String) {
        Engine().menuData = t
        val allMenu = t.menus
        // Reset for each item below, so one item's groups never carry over to the next item's
        // modifiers.
        var modifierGroups: List<ModifierGroup> = listOf()

        // With no menu the order cannot be rebuilt, so the error is shown instead.
        if (allMenu.isEmpty()) {
            view.showGenericError()
            return
        }
        // Switching site resets the basket and records the site. The menu id is taken from the
        // first menu.
        if (siteId != Engine().basketSiteId) {
            Engine().clearBasket()
            Engine().basketSiteId = siteId
            Engine().siteIdRecent = siteId
            Engine().menuId = allMenu[0].menuId.toString()
        }

        // The menu item is replaced by the catalogue item with the placeholder's id. With no
        // placeholder or no id it becomes null, and the item is still added to the basket.
        order.basket.forEach { basketItem ->
            basketItem.menuItem = if (basketItem.menuItem != null && basketItem.menuItem!!.menuItemId != null) {
                OrderHelper.getMenuItemById(basketItem.menuItem!!.menuItemId!!)
            } else {
                null
            }

            // Same as above for the sales item. The modifier groups below come from this item, and
            // are empty when this lookup gives null.
            basketItem.salesItem = if (basketItem.salesItem != null && basketItem.salesItem!!.salesItemId != null) {
                OrderHelper.getSalesItemById(basketItem.salesItem!!.salesItemId!!)
            } else {
                null
            }


            // Cleared before each item, so an item whose sales item lookup failed looks its
            // modifiers up in an empty list.
            modifierGroups = listOf()
            if (basketItem.salesItem != null) {
                modifierGroups = OrderHelper.getModifierGroups(basketItem.salesItem!!)
            }

            // Top-level modifiers get their group from this item's groups and are prepared with no
            // parent. Their sub-modifiers are handled by the recursion inside prepareModifiers.
            if (basketItem.modifiers.size > 0) {
                basketItem.modifiers.forEach { modifier ->
                    val bm = modifier as BasketModifier
                    val mg = OrderHelper.getModifierGroupById(bm.modifierGroupId, modifierGroups)

                    bm.group = mg
                    prepareModifiers(basketItem, bm, null)
                }

            }

            Engine().addBasket(basketItem)
        }
        // Reached even when every item lost its catalogue lookups. It is not reached when the menu
        // list is empty.
        view.goToSummary(siteId)
    }

    /**
     * Recursively fills in a modifier and its sub-modifiers. A top-level modifier (parentMod null)
     * looks for its default option in the sales item's defaultOptions. A nested one looks in the
     * defaultOptions of its parent modifier, found by id through OrderHelper. A match needs both
     * the group id and the modifier id to agree, and no match sets defaultOption to null.
     */
    private fun prepareModifiers(bi: BasketItem, bm: BasketModifier, parentMod: BasketModifier?) {

        var defMod: DefaultOption? = null
        if (parentMod == null) {
            if (bi.salesItem?.defaultOptions != null) {
                defMod = bi.salesItem?.defaultOptions!!.find { it.modifierGroupId == bm.modifierGroupId && it.modifierId == bm.modifierID }
            }
        } else {
            val parent = OrderHelper.getModifierById(parentMod.modifierID)

            if (parent?.defaultOptions != null) {
                defMod = parent.defaultOptions!!.find { it.modifierGroupId == bm.modifierGroupId && it.modifierId == bm.modifierID }
            }
        }

        bm.defaultOption = defMod

        // Looks the group up again by modifierGroupId within bm.group. Nested modifiers are not
        // given a group here, so their lookup uses whatever group they already hold.
        val mg = OrderHelper.getModifierGroupById(bm.modifierGroupId, bm.group)
        if (mg != null) {
            val mi = mg.minimumItems
            val ma = mg.maximumItems

            // Mutates the shared group object. For example, minimumItems 1 and maximumItems 1
            // gives true, while 0 and 1, or any null bound, gives false. When no group is found,
            // isRadioGroup is left unchanged.
            mg.isRadioGroup = mi != null && mi == 1 && ma != null && ma == 1
        }

        bm.subModifiers.forEach {
            // Passes bm as the parent, so a child's default option is searched in this modifier's
            // catalogue entry rather than in the sales item.
            prepareModifiers(bi, it, bm)
        }

    }

    /**
     * Starting point of the history screen: loads the customer's recent sites. An empty list goes
     * to onEmptyRecentSite. Otherwise onRecentSite checks each site before any orders are loaded.
     */
    fun getRecentSite(customerId: String, activeTabPos: Int) {
        if (cloudConnectValue.data != null) {
            compositeDisposable.add(apiService.getCustomerRecentSite("${cloudConnectValue.data?.aoo_customer_root!!}Customers/$customerId/Site/Recent", cloudConnectValue.data?.username!!, cloudConnectValue.data?.company_code!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<SiteRecentResponse>>() {
                        override fun onSuccess(t: List<SiteRecentResponse>) {
                            if (t.isNotEmpty()) {
                                // onRecentSite only starts requests. Its callbacks are observed on
                                // the main thread, so the counter it shares is still changed
                                // there.
                                compositeDisposable.add(Single.fromCallable {
                                    onRecentSite(t, activeTabPos, customerId)
                                }.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe())
                            } else {
                                view.onEmptyRecentSite()
                            }
                        }

                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                val bodyResponse = e.response()?.errorBody()?.string()
                                if (e.code() == 401) {
                                    val response = Gson().fromJson(bodyResponse, ConnectedPaymentSessionResponse::class.java)
                                    view.unauthorized(response?.notice ?: "")
                                } else if (bodyResponse != null && bodyResponse.isNotEmpty()) {
                                    val message = Gson().fromJson(bodyResponse, AddCreditCardErrorResponse::class.java)
                                    message?.let {
                                        if (message.errors != null && message.errors.isNotEmpty()) {
                                            message.errors[0].message?.let { it1 -> view.showError(it1) }
                                        } else null
                                    } ?: view.showError("")
                                } else {
                                    view.showGenericError()
                                }
                            } else
                                view.showGenericError()

                        }

                    }))
        } else {
            view.showGenericError()
        }
    }

    /**
     * This makes one site-detail request per recent site. Each reply with siteStatus 0 appends to
     * the shared list. Once every reply has arrived, continueWith runs once with the open sites,
     * if there are any. A site with any other status shows a generic error, but the remaining
     * sites still continue.
     */
    internal fun onRecentSite(t: List<SiteRecentResponse>, activeTabPos: Int, customerId: String) {
        // Filled by the detail callbacks as replies arrive, so the order of sites follows reply
        // order, not the order of t.
        val newSitesWithSettings = ArrayList<SiteDetailResponse>()
        // Counts outstanding replies. Both callbacks decrement it on the main thread, so the last
        // reply triggers continueWith. For example, with three sites where the first is open, the
        // second has status 1 and the third fails, two generic errors are shown and continueWith
        // runs once with one site. When cloudConnectValue has no data, no request is made and the
        // count never reaches zero.
        var pending = t.size
        t.forEach { site ->
            if (cloudConnectValue.data != null) {
                compositeDisposable.add(apiService.getSiteDetail("${cloudConnectValue.data?.aoo_customer_root!!}Sites/${site.siteId}", cloudConnectValue.data?.username!!, cloudConnectValue.data?.company_code!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SiteDetailResponse>() {
                            override fun onSuccess(tList: SiteDetailResponse) {
                                // A missing status is treated the same as a non-zero one: the site
                                // is dropped and the generic error is shown.
                                if (tList?.site?.siteStatus != null && tList.site?.siteStatus == 0) {
                                    newSitesWithSettings.add(tList)
                                } else {
                                    view.showGenericError()
                                }
                                pending--
                                if (pending == 0 && newSitesWithSettings.isNotEmpty()) continueWith(newSitesWithSettings, activeTabPos, customerId)
                            }

                            override fun onError(e: Throwable) {
                                view.showGenericError()
                                pending--
                                if (pending == 0 && newSitesWithSettings.isNotEmpty()) continueWith(newSitesWithSettings, activeTabPos, customerId)
                            }

                        }))
            } else {
                view.showGenericError()
            }
        }
    }

    /**
     * Tab position 0 loads recent orders and passes the open sites along. Any other position loads
     * saved orders, which do not use the site list.
     */
    private fun continueWith(newSitesWithSettings: ArrayList<SiteDetailResponse>, activeTabPos: Int, customerId: String) {
        if (activeTabPos == 0) {
            getRecentOrder(customerId, newSitesWithSettings)
        } else {
            getCustomerSavedOrder(customerId)
        }
    }

    /**
     * Loads the customer's recent orders, passing 5 as the extra argument. On success it converts
     * them to basket items, stores the open sites in the Engine companion and merges their
     * settings for the view.
     */
    private fun getRecentOrder(customerId: String, newSitesWithSettings: ArrayList<SiteDetailResponse>) {
        if (cloudConnectValue.data != null) {
            compositeDisposable.add(apiService.getCustomerRecentOrder("${cloudConnectValue.data?.aoo_customer_root!!}Customers/$customerId/Order/Recent", 5, cloudConnectValue.data?.username!!, cloudConnectValue.data?.company_code!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<Order>>() {
                        override fun onSuccess(t: List<Order>) {
                            addToBasket(t)
                            // Stored before the view is notified, so code reacting to
                            // onSuccessRecent can already read the site list from Engine.
                            Engine.newSitesWithSettings = newSitesWithSettings
                            val setting = readValueFromCompanySettings(newSitesWithSettings)
                            view.onSuccessRecent(t, setting)
                        }

                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                val bodyResponse = e.response()?.errorBody()?.string()
                                if (e.code() == 401) {
                                    val response = Gson().fromJson(bodyResponse, ConnectedPaymentSessionResponse::class.java)
                                    view.unauthorized(response?.notice ?: "")
                                } else if (bodyResponse != null && bodyResponse.isNotEmpty()) {
                                    val message = Gson().fromJson(bodyResponse, AddCreditCardErrorResponse::class.java)
                                    message?.let {
                                        if (message.errors != null && message.errors.isNotEmpty()) {
                                            message.errors[0].message?.let { it1 -> view.showError(it1) }
                                        } else null
                                    } ?: view.showError("")
                                } else {
                                    view.showGenericError()
                                }
                            } else
                                view.showGenericError()
                        }
                    }))
        } else {
            view.showGenericError()
        }
    }

    /**
     * Deletes one saved order and ignores the reply body. Error mapping matches the other requests
     * except one case: a body that parses to null, or has no errors or no first message, shows the
     * generic error instead of an empty message.
     */
    fun deleteCustomerSavedOrder(customerId: String, orderId: String) {
        if (cloudConnectValue.data != null) {
            compositeDisposable.add(apiService.deleteCustomerSavedOrder("${cloudConnectValue.data?.aoo_customer_root!!}Customers/$customerId/Order/Saved/$orderId", cloudConnectValue.data?.username!!, cloudConnectValue.data?.company_code!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<String>() {
                        override fun onSuccess(t: String) {
                            view.onSuccessDeleted()
                        }

                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                val bodyResponse = e.response()?.errorBody()?.string()
                                if (e.code() == 401) {
                                    val response = Gson().fromJson(bodyResponse, ConnectedPaymentSessionResponse::class.java)
                                    view.unauthorized(response?.notice ?: "")
                                } else if (bodyResponse != null && bodyResponse.isNotEmpty()) {
                                    val message = Gson().fromJson(bodyResponse, AddCreditCardErrorResponse::class.java)
                                    message?.let {
                                        if (message.errors != null && message.errors.isNotEmpty()) {
                                            message.errors[0].message?.let { it1 -> view.showError(it1) }

                                        } else null
                                    } ?: view.showGenericError()

                                } else {
                                    view.showGenericError()
                                }
                            } else
                                view.showGenericError()
                        }
                    }))
        } else {
            view.showGenericError()
        }
    }

    /**
     * Cancels every in-flight request, including nested site-detail and menu work, so no callback
     * reaches the view after this.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }

    /**
     * Flattens the settings of every site into one name-to-value map, skipping entries with a null
     * name or value. A name present on several sites keeps the value of the last site in the list.
     * For example, site A with X=1 followed by site B with X=2 gives X=2.
     */
    fun readValueFromCompanySettings(companySettings: List<SiteDetailResponse>): HashMap<String, String> {
        val setting = HashMap<String, String>()
        companySettings.forEach {
            it.siteSettings?.forEach {
                if (it.name != null && it.value != null) {
                    setting[it.name!!] = it.value!!
                }
            }
        }
        return setting
    }

    /**
     * Callbacks this presenter invokes from its main-thread observers. unauthorized receives the
     * 401 body's notice or an empty string. siteInfo receives clearBasket, order and siteId
     * unchanged from getSiteInfo.
     */
    interface HistoryView : BasePresenterView {
        fun onSuccessSaved(t: List<Order>)
        fun onSuccessRecent(t: List<Order>, setting: HashMap<String, String>)
        fun onSuccessDeleted()
        fun goToSummary(siteId: String)
        fun onEmptyRecentSite()
        fun siteInfo(t: SiteDetailResponse, clearBasket: Boolean, order: Order, siteId: String)
        fun unauthorized(message: String)
    }
}
