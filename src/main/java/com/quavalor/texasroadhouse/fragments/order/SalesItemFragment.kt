/*
 * Shows the sales items of one menu item as a vertical list and routes taps onward. Tapping an
 * item opens a detail screen, and the basket or summary button opens the order summary when the
 * network is up. The menu item comes from the arguments bundle read in onCreate. onViewCreated
 * sets up the toolbar, basket and list, then fills the adapter from OrderHelper. The fragment
 * itself is both the click listener for the basket view and the SalesItemClick callback for the
 * adapter.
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
import com.quavalor.texasroadhouse.adapter.SalesItemsAdapter
import com.quavalor.texasroadhouse.interfaces.SalesItemClick
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

class SalesItemFragment : BaseFragment(), View.OnClickListener, SalesItemClick {
    /**
     * Set from the arguments in onCreate and passed, asserted non-null, to the adapter in
     * updateView.
     */
    var menuItem: MenuItem? = null
    lateinit var homeActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity, or this cast throws ClassCastException; every
        // navigation call below goes through homeActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one both getFragment methods write. Without arguments or that entry,
        // menuItem stays null and no adapter is ever set.
        if (arguments != null) this.menuItem = arguments!!
            .getParcelable<MenuItem?>("subMenuItemsData")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_salesitem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        OrderHelper.setupToolbar(
            this.homeActivity, view, getString(R.string.menu), false
        )
        // Passes this fragment as the basket's listener, so basket taps arrive in onClick.
        OrderHelper.setUpBasketView(this.homeActivity, view, this)

        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(homeActivity)
        val recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.menu_container)
        recyclerView.setLayoutManager(linearLayoutManager)

        // Skipped when menuItem is null, which also keeps the non-null assertion in updateView
        // from failing.
        this.menuItem?.let {
            this.updateView(OrderHelper.getSalesMenuItems(it))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the navigation icon state is reapplied
        // whenever the fragment comes back to the front.
        homeActivity.onNavigationIconChange(true)
    }

    override fun onClick(view: View?) {
        val id: Int? = view?.id
        // id is null only when view is null; a tap on either the basket or the summary button
        // opens the summary.
        if ((id != null && id == R.id.basket) || (id != null && id == R.id.btnSummary)) {
            this.openSummaryPage()
        }
    }

    private fun openSummaryPage() {
        // Without a network connection, only an error dialog is shown and nothing is opened.
        if (Engine().isNetworkAvailable(homeActivity)) {
            // Clears the shared static checkout flag before the summary opens.
            Engine.isCheckOut = false
            homeActivity.presenter.openFragment(SummaryFragment(), AppConstants.TAG_ONLINE_ORDER)
        } else Engine().showMsgDialog(
            "", getString(R.string.text_error_network_connection), homeActivity
        )
    }

    /**
     * The tapped row supplies both the menu item and the sales item, and getFragment bundles them
     * for the detail screen.
     */
    override fun onSalesItemClick(menuItem: MenuItem, salesItem: SalesItem) {
        homeActivity.presenter.openFragment(
            this.getFragment(ItemDetailFragment(), menuItem, salesItem),
            AppConstants.TAG_ONLINE_ORDER
        )
    }

    private fun updateView(salesItemList: List<SalesItem>) {
        val subMenusAdapter: SalesItemsAdapter =
            SalesItemsAdapter(this.menuItem!!, this.homeActivity, salesItemList, this)

        val recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.menu_container)
        recyclerView.setAdapter(subMenusAdapter)
        // The adapter was just attached, so this only forces a full bind of the new list.
        subMenusAdapter.notifyDataSetChanged()
    }

    /**
     * Stores both objects under the keys the target fragment reads, replacing any earlier
     * arguments. It returns the same fragment instance it was given.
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
