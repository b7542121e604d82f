/*
 * Shows one menu item's detail screen, lets the user pick a quantity, and either adds the item to
 * the basket or opens customization. Arguments are read in onCreate, which also builds the
 * presenter. onViewCreated then requests company settings and fills the views from those
 * arguments. The presenter's callbacks write back the maximum allowed quantity and dismiss the
 * progress indicator. The quantity lives only as text in tvQuantity: the plus and minus buttons,
 * the customize action and addToOrder all parse it from there.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.ItemDetailPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import javax.inject.Inject

/**
 * Receives clicks for its own buttons and for the basket view it passes to OrderHelper. It also
 * implements the presenter's view callbacks, which it uses to update maxOrder and to dismiss
 * progress.
 */
class ItemDetailFragment : BaseFragment(), View.OnClickListener,
    ItemDetailPresenter.ItemDetailView {

    /**
     * Read from arguments. getFragment copies it into the next fragment's bundle, so the flag is
     * passed on to customization.
     */
    private var isFromHistory = false
    private var menuItem: MenuItem? = null
    private var salesItem: SalesItem? = null
    private lateinit var presenter: ItemDetailPresenter
    private lateinit var homeActivity: MainActivity
    /**
     * Non-null when an existing basket entry is being edited. In that case addToOrder updates this
     * object instead of adding a new entry.
     */
    private var basket: BasketItem? = null
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Upper limit for the quantity counter; initMaxOrderLineCount overwrites it once company
     * settings arrive.
     */
    private var maxOrder = 40
    private val cloudConnectValue by lazy {  CloudConnectValues() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so homeActivity is ready when onCreate injects
        // dependencies and builds the presenter.
        homeActivity = activity as MainActivity
    }

    // Puts the item data into the given fragment's arguments

    fun getFragment(
        fragment: BaseFragment,
        menuItem: MenuItem?,
        salesItem: SalesItem?,
        basketItem: BasketItem?,
        quantity: Int

    ): BaseFragment {
        // Calls clearSubGroupInputs before building the bundle, so the target fragment starts
        // without earlier subgroup input. Keys written here must match the ones onCreate reads
        // back.
        val engine = Engine()
        engine.clearSubGroupInputs()
        val bundle = Bundle()
        bundle.putParcelable("subMenuItemsData", menuItem)
        bundle.putParcelable("subMenuSalesItemsData", salesItem)
        bundle.putInt("quantityItemsData", quantity)
        bundle.putParcelable("basketItemData", basketItem)
        // Writes this instance's isFromHistory, not a parameter.
        bundle.putBoolean("isFromHistoryOrder", isFromHistory)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_itemdetail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        OrderHelper.setupToolbar(homeActivity, view, getString(R.string.menu), false)
        OrderHelper.setUpBasketView(homeActivity, view,this)

        // The order matters: setData and setImage need the arguments read in onCreate, and
        // setListeners needs the inflated view.
        getCompanySettings()
        setListeners()
        setImage()
        setData()
    }

    private fun getCompanySettings() {
        val engine = Engine()
        // Progress is shown only when a request is actually sent. The presenter callbacks, or
        // onPause, dismiss it.
        if (engine.isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            val apiName = getString(R.string.ApiCall_company_settings)
            presenter.getCompanySettings(apiName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            menuItem = it.getParcelable("subMenuItemsData")
            salesItem = it.getParcelable("subMenuSalesItemsData")
            basket = it.getParcelable("basketItemData")
            isFromHistory = it.getBoolean("isFromHistoryOrder")
        }
        // The presenter is created only when both items arrived in the arguments. Injection must
        // happen first so sharedPreferences is set.
        if (menuItem != null && salesItem != null) {
            val nsrApiService = homeActivity.app?.myComponent?.getNSRApiService()
            homeActivity.app?.myComponent?.inject(
                this
            )
            // Without the API service the app is restarted and the method returns early, leaving
            // presenter uninitialized; the isInitialized checks in onPause and onDestroy cover
            // that case.
            if (nsrApiService == null) {
                homeActivity.restartApp()
                return
            }
            presenter =
                ItemDetailPresenter(this, nsrApiService)
        }
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
    }

    override fun onPause() {
        super.onPause();
        // Stops the presenter on every pause, not only on destroy, and dismisses any progress it
        // started.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    private fun setListeners() {
        requireView().findViewById<ImageButton>(R.id.btnPlus).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btnMinus).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_customize).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.action_button_container).setOnClickListener(this)

    }

    private fun setData() {

        requireView().findViewById<TextView>(R.id.tvName).text = salesItem!!.name?.uppercase()

        AppFont.setFontTypeBold(
            requireView().findViewById<TextView>(R.id.tvLabelQuantity), 14,
            "ffffff", AppFont.UniversLTPro55Roman
        )

        AppFont.setFontTypeBold(
            requireView().findViewById<TextView>(R.id.tvName), 20,
            "ffffff", AppFont.UniversLTPro65Bold
        )

        // Description fallback: use the sales item's text if non-empty, otherwise the menu item's,
        // otherwise hide the field.
        if (salesItem!!.description != null &&
            salesItem!!.description?.isNotEmpty()!!
        ) {
            requireView().findViewById<TextView>(R.id.tvDescription).text =
                salesItem!!.description
        } else if (menuItem!!.description != null && menuItem!!.description!!.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvDescription).text =
                menuItem!!.description
        } else {
            requireView().findViewById<TextView>(R.id.tvDescription).visibility = View.GONE
        }

        AppFont.setFontTypeBold(
            requireView().findViewById<TextView>(R.id.tvDescription), 15,
            "ffffff", AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(
            requireView().findViewById<EditText>(R.id.et_special_instructions), 15,
            "ffffff", AppFont.UniversLTPro55Roman
        )

        // A positive discount replaces the list price. For example, price 12.99 with discountPrice
        // 9.99 shows 9.99, while discountPrice 0 or null keeps 12.99.
        var price = salesItem!!.price
        salesItem!!.discountPrice?.let {
            if (salesItem!!.discountPrice!! > 0)
                price = salesItem!!.discountPrice
        }
        // The caloric value is truncated to an Int. A value above zero picks the format string
        // that takes both price and calories.
        salesItem?.caloricValue?.let{ calVal ->
            val cals  = calVal.toInt()
            if (cals > 0)
            {
                requireView().findViewById<TextView>(R.id.tvPrice).text = getString(
                    R.string.SalesPriceCaloric, if (price!=null)OrderHelper.priceFormat(
                        price!!.toDouble()
                    ) else null, cals.toString())
            }
        }
        // Handles null or zero calories, including values below 1 that truncate to 0 (for example
        // 0.5). These use the format string without calories.
        if (salesItem?.caloricValue == null || salesItem?.caloricValue!!.toInt() == 0) {
            requireView().findViewById<TextView>(R.id.tvPrice).text = getString(
                R.string.SalesPriceCaloricNotApplicable, if (price!=null)OrderHelper.priceFormat(
                    price!!.toDouble()
                ) else null)
        }

        AppFont.setFontTypeBold(
            requireView().findViewById<TextView>(R.id.tvPrice), 20,
            "ffffff", AppFont.UniversLTPro65Bold
        )

        AppFont.setFontTypeBold(
            requireView().findViewById<Button>(R.id.btn_customize), 18,
            "150F02", AppFont.UniversLTPro55Roman
        )

        AppFont.setFontTypeBold(
            requireView().findViewById<TextView>(R.id.special_instruction_title), 14,
            "ffffff", AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(
            requireView().findViewById<TextView>(R.id.tvQuantity), 18,
            "ffffff", AppFont.UniversLTPro65Bold
        )
        // Items with modifier groups must go through customization, so the add button is hidden.
        // Items without modifier groups get the add-to-order action button instead.
        if (salesItem!!.modifierGroups?.isNotEmpty() == true) {
            requireView().findViewById<Button>(R.id.btn_customize).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_customize).text =
                getString(R.string.CustomizeBtn)
            requireView().findViewById<FrameLayout>(R.id.action_button_container).visibility =
                View.GONE
        } else {
            requireView().findViewById<Button>(R.id.btn_customize).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.action_button_container).visibility =
                View.VISIBLE
            OrderHelper.setupActionButton(getString(R.string.add_to_order), requireView(),this,true)
        }
        // When editing a basket entry, the counter starts at that entry's quantity.
        if (basket != null) {
            requireView().findViewById<TextView>(R.id.tvQuantity).text = basket?.quantity.toString()
        }

        // The special instructions section is always hidden on this screen.
        requireView().findViewById<LinearLayout>(R.id.layout_special_instructions).visibility =
            View.GONE

    }

    private fun setImage() {
        var placeHolder : RequestCreator
        var url = "";
        // The check reads the instance's data, but the URL comes from the
        // CloudConnectValues.cloudData base URL plus the menu item's image name. If data is null,
        // progress is dismissed and a message dialog is shown.
        if(cloudConnectValue.data != null)
        {
            url = CloudConnectValues.cloudData.aoo_image_base_url + menuItem!!.baseImageName
        } else
        {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                getString(R.string.app_name), getString(
                    R.string.handle_blank_pop_up
                ), homeActivity
            )
        }

        // An empty URL loads the local detail placeholder. Otherwise the remote image is loaded
        // with the rectangle placeholder, which is also used on error.
        if (url.isNotEmpty()) {
            placeHolder = Picasso.get().load(url)
                .placeholder(R.drawable.order_placeholder_rectangle)
                .error(R.drawable.order_placeholder_rectangle)
        } else {
            placeHolder = Picasso.get().load(R.drawable.order_placeholder_detail)
        }

        placeHolder.into(requireView().findViewById<ImageView>(R.id.menu_image))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnMinus -> decreaseItemCount()
            R.id.btnPlus -> increaseItemsCount()
            R.id.btn_customize -> {
                // Passes the current counter value as the quantity, parsed from tvQuantity.
                homeActivity.presenter.openFragment(
                    getFragment(
                        ItemCustomizeFragment(),
                        menuItem,
                        salesItem,
                        basket,
                        requireView().findViewById<TextView>(R.id.tvQuantity).text.toString().toInt()
                    ),
                    AppConstants.TAG_ONLINE_ORDER
                )
            }
            R.id.basket -> {
                openSummaryPage()
            }
            R.id.action_button_container -> {
                addToOrder()
            }
        }
    }

    private fun increaseItemsCount() {
        var itemCount: Int
        itemCount = requireView().findViewById<TextView>(R.id.tvQuantity).text.toString().toInt()

        // Stops at maxOrder. With the default 40, a count of 39 becomes 40, and pressing plus
        // again shows the over-limit dialog.
        if (itemCount < maxOrder) {
            ++itemCount
            requireView().findViewById<TextView>(R.id.tvQuantity).text = itemCount.toString()
        } else {
            Engine().showMsgDialog("", getString(R.string.OverMaxOrderCount), homeActivity)
        }
    }

    private fun decreaseItemCount() {
        var itemCount: Int
        itemCount = requireView().findViewById<TextView>(R.id.tvQuantity).text.toString().toInt()
        // The counter never goes below 1 through this button: 2 becomes 1, and at 1 nothing
        // changes.
        if (itemCount != 1) {
            requireView().findViewById<TextView>(R.id.tvQuantity).text = (--itemCount).toString()
        }
    }

    private fun addToOrder() {

        // Editing mutates the existing basket entry and clears its history flag. A new item is
        // added through OrderBasket with a null third argument and an empty string.
        if (basket != null) {
            basket?.quantity = requireView().findViewById<TextView>(R.id.tvQuantity).text.toString().toInt()
            basket?.menuItem = menuItem
            basket?.salesItem = salesItem
            basket?.isFromHistory = false
        } else {
            OrderBasket(homeActivity).addToBasket(
                menuItem!!,
                salesItem!!,
                null,
                requireView().findViewById<TextView>(R.id.tvQuantity).text.toString().toInt(), ""
            )
        }


        // Pops everything up to and including the online-order entry, then opens a fresh
        // MenuFragment under the same tag, so the back stack returns to the menu.
        homeActivity.supportFragmentManager.popBackStack(
            AppConstants.TAG_ONLINE_ORDER,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        homeActivity.presenter.openFragment(MenuFragment(), AppConstants.TAG_ONLINE_ORDER)
    }

    private fun openSummaryPage() {
        if (Engine().isNetworkAvailable(homeActivity)) {
            // Resets the checkout flag before opening the summary. Without a network connection,
            // only an error dialog is shown.
            Engine.isCheckOut = false
            homeActivity.presenter.openFragment(SummaryFragment(), AppConstants.TAG_ONLINE_ORDER)
        } else {
            Engine().showMsgDialog(
                "",
                getString(R.string.text_error_network_connection),
                homeActivity
            )
        }
    }

    override fun initMaxOrderLineCount(value: String) {
        homeActivity.presenter.dismissProgress()
        // The value must be numeric; toInt throws NumberFormatException otherwise, after the
        // progress has already been dismissed.
        val intMaxOrderVal = value.toInt()
        maxOrder = intMaxOrderVal
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
    }

    /**
     * The error text is not shown; the callback only dismisses progress.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
    }
}
