/*
 * Lists the menu items of one sub-menu and sends the user onward. A menu item opens either a list
 * of its sales items or a single item's detail screen. The basket or review-order button opens the
 * order summary when the network is available. The SubMenu comes from the arguments bundle in
 * onCreate. onViewCreated titles the toolbar with its name, sets up the action button, basket and
 * list, and fills the adapter from OrderHelper. The two getFragment overloads build the argument
 * bundles that SalesItemFragment and ItemDetailFragment read back.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.SubMenusAdapter
import com.quavalor.texasroadhouse.interfaces.SubMenuItemClick
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.model.SubMenu
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

class SubMenuFragment : BaseFragment(), SubMenuItemClick, View.OnClickListener {
    /**
     * Stays null when no arguments were passed; onViewCreated then skips both the toolbar title
     * and the list.
     */
    var subMenu: SubMenu? = null
    lateinit var homeActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity, or this cast throws ClassCastException; all navigation
        // below uses homeActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without a "subMenuData" entry also leaves subMenu null.
        if (arguments != null) this.subMenu =
            arguments!!.getParcelable<SubMenu?>("subMenuData")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is set only when both the sub-menu and its name are non-null; otherwise this
        // toolbar setup call is skipped.
        if (this.subMenu != null && this.subMenu!!.name != null) OrderHelper.setupToolbar(
            this.homeActivity, view, this.subMenu!!.name!!, false
        )
        // Registers this fragment as the action button's listener, which is why onClick checks
        // actionButtonLayout alongside basket.
        OrderHelper.setupActionButton(getString(R.string.review_order), view, this, true)
        // Passes this fragment as the basket's listener, so basket taps also reach onClick.
        OrderHelper.setUpBasketView(this.homeActivity, view, this)

        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this.homeActivity)
        val recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.menu_container)
        recyclerView.setLayoutManager(linearLayoutManager)

        // With no sub-menu, the list gets no adapter and stays empty.
        if (this.subMenu != null) this.updateView(OrderHelper.getSubMenuItems(this.subMenu!!))
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the icon state holds each time the fragment returns to the
        // front.
        homeActivity.onNavigationIconChange(true)
    }

    override fun onClick(view: View?) {
        val id: Int? = view?.id
        // id is null only for a null view; either the basket or the action button opens the
        // summary.
        if ((id != null && id == R.id.basket) || (id != null && id == R.id.actionButtonLayout)) {
            this.openSummaryPage()
        }
    }

    private fun openSummaryPage() {
        // Without a network connection, only an error dialog is shown and no fragment opens.
        if (Engine().isNetworkAvailable(this.homeActivity)) {
            // Clears the shared static checkout flag before the summary opens, the same step
            // SalesItemFragment takes.
            Engine.isCheckOut = false
            this.homeActivity.presenter.openFragment(
                SummaryFragment(),
                AppConstants.TAG_ONLINE_ORDER
            )
        } else Engine().showMsgDialog(
            "",
            getString(R.string.text_error_network_connection),
            this.homeActivity
        )
    }

    override fun onItemClick(menuItem: MenuItem) {
        // Several sales items open a list to pick from; a single one opens its details directly
        val salesItemsSize: Int = menuItem.salesItemIds!!.size
        if (salesItemsSize > 1) {
            homeActivity.presenter.openFragment(
                this.getFragment(
                    SalesItemFragment(),
                    menuItem
                ), AppConstants.TAG_ONLINE_ORDER
            )
        } else {
            // Zero ids also land here; with no id, or an id that OrderHelper cannot find,
            // nothing is opened.
            val salesItemId = menuItem.salesItemIds!!.getOrNull(0) ?: return
            val salesItem: SalesItem =
                OrderHelper.getSalesItemById(salesItemId) ?: return
            homeActivity.presenter.openFragment(
                this.getFragment(ItemDetailFragment(), menuItem, salesItem),
                AppConstants.TAG_ONLINE_ORDER
            )
        }
    }

    private fun updateView(menuItemList: List<MenuItem>) {
        // A new adapter is built on each call, with this fragment as its SubMenuItemClick
        // callback.
        val subMenusAdapter: SubMenusAdapter = SubMenusAdapter(menuItemList, this.homeActivity, this)

        val recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.menu_container)
        recyclerView.setAdapter(subMenusAdapter)
        // The adapter was just attached, so this only forces a full bind of the new list.
        subMenusAdapter.notifyDataSetChanged()
    }

    /**
     * Used for the multi-item case: only the menu item is stored, under the key SalesItemFragment
     * reads in onCreate.
     */
    fun getFragment(fragment: BaseFragment, menuItem: MenuItem): BaseFragment {
        val bundle = Bundle()
        bundle.putParcelable("subMenuItemsData", menuItem)
        fragment.setArguments(bundle)
        return fragment
    }

    /**
     * Uses the same keys as SalesItemFragment.getFragment, so ItemDetailFragment gets identical
     * arguments whichever screen opens it.
     */
    fun getFragment(
        fragment: BaseFragment,
        menuItem: MenuItem,
        salesItem: SalesItem
    ): BaseFragment {
        val bundle = Bundle()
        bundle.putParcelable("subMenuItemsData", menuItem)
        bundle.putParcelable("subMenuSalesItemsData", salesItem)
        fragment.setArguments(bundle)
        return fragment
    }
}
