/*
 * Loads the ordering menu for a time slot and shows it as a two-column grid of submenu tiles, and
 * opens the submenu or order summary screen when the user taps. onCreate chooses the time and
 * builds a MenuPresenter from the activity's service, and onResume asks it for the site menu,
 * whose result arrives in buildSubMenu. getSampleRows sorts each SubMenu into a small or big row
 * by image shape and alternates title sides using counters kept as static state on
 * MainMenuAdapter. It also installs the grid layout, and then buildMenuViews attaches the adapter
 * that carries the click listener.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.MainMenuAdapter
import com.quavalor.texasroadhouse.interfaces.ItemOnClickListener
import com.quavalor.texasroadhouse.model.SubMenu
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.MenuPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.GridAutofitLayoutManager
import com.quavalor.texasroadhouse.utilis.OrderHelper

class MenuFragment : BaseFragment(), MenuPresenter.MenuView, ItemOnClickListener, View.OnClickListener {

    lateinit var presenter: MenuPresenter
    lateinit var homeActivity: MainActivity
    /**
     * Null or empty means getSiteMenu calls the presenter overload without a time.
     */
    var time: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist but lack the key, getString gives null, which getSiteMenu treats the
        // same as empty.
        time = if (arguments != null) {
            arguments!!.getString("getMenuByTime")
        } else {
            Engine().orderingTime
        }
        // If any link in this chain is null, presenter stays uninitialised and the app restarts,
        // which is why later calls check ::presenter.isInitialized first.
        val service = homeActivity.app?.myComponent?.getNSRApiService()
        if (service != null)
            presenter = MenuPresenter(this, service)
        else {
            homeActivity.restartApp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = getString(R.string.menu)
        OrderHelper.setupToolbar(homeActivity, view, text, false)

        val text1 = getString(R.string.review_order)
        OrderHelper.setupActionButton(text1, view, this, true)
        OrderHelper.setUpBasketView(homeActivity, view, this)
    }

    override fun buildSubMenu(submenu: List<SubMenu>) {
        buildMenuViews(submenu)
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        val engine = Engine()
        val text = getString(R.string.app_name)
        engine.showMsgDialog(text, error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        val engine = Engine()
        val text = getString(R.string.app_name)
        val text1 = getString(R.string.handle_blank_pop_up)
        engine.showMsgDialog(text, text1, homeActivity)
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(false)
        getSiteMenu()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.onDestroy()
        // Clearing the shared flag lets the next grid build add its item decoration again.
        Engine().isItemDecorationSet(false)
    }

    override fun onPause() {
        super.onPause()
        // onResume requests the menu again through getSiteMenu, so pausing and resuming reloads
        // it.
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    override fun onItemClick(submenu: SubMenu) {
        homeActivity.presenter.openFragment(getFragment(SubMenuFragment(), submenu), AppConstants.TAG_ONLINE_ORDER)
        Engine().isItemDecorationSet(false)
    }

    /**
     * Puts the submenu in the bundle under "subMenuData" and returns the same fragment instance it
     * was given.
     */
    fun getFragment(fragment: BaseFragment, submenu: SubMenu): BaseFragment {
        val bundle = Bundle()
        bundle.putParcelable("subMenuData", submenu)
        fragment.arguments = bundle
        return fragment
    }

    private fun buildMenuViews(result: List<SubMenu>) {

        // Ends the progress shown by getSiteMenu before the request began.
        homeActivity.presenter.dismissProgress()
        // Besides building the rows, getSampleRows sets the layout manager and decoration on the
        // same RecyclerView.
        val menuData = getSampleRows(result)

        val starFromBig = MainMenuAdapter.isStartFromBig
        // Uses this fragment as listener, so tile taps reach onItemClick.
        val adapter = MainMenuAdapter(menuData, homeActivity, this)

        val recyclerview = requireView().findViewById<RecyclerView>(R.id.menu_container)
        recyclerview.adapter = adapter
        adapter.notifyDataSetChanged()

    }

    private fun getSampleRows(result: List<SubMenu>): List<MainMenuAdapter.MainMenuItemView> {

        val data: MutableList<MainMenuAdapter.MainMenuItemView> =
            ArrayList<MainMenuAdapter.MainMenuItemView>()


        if (result.isNotEmpty()) {

            // Only the first item sets a start flag: for example, 600x580 differs by 20 and marks
            // a small start, while 800x400 differs by 400 and marks a big start.
            if (Math.abs(result[0].imageWidth - result[0].imageHeight) < 200) {
                MainMenuAdapter.isStartFromSmall = true
            } else {
                MainMenuAdapter.isStartFromBig = true
            }

        }



        for (submenu in result) {


                // A difference under 200 makes a small row. The counters are static, so their
                // values carry over between builds until a start flag or a switch of row kind
                // resets them.
                if (Math.abs(submenu.imageWidth - submenu.imageHeight) < 200) {
                    if (MainMenuAdapter.isStartFromSmall) {
                        MainMenuAdapter.lastFromSmall = 0
                        MainMenuAdapter.lastFromBig = -1
                        MainMenuAdapter.isStartFromSmall = false
                    }
                    // Coming from a big run (lastFromBig set, lastFromSmall -1) restarts small
                    // counting at 0, so each new run's first tile gets "start".
                    if (MainMenuAdapter.lastFromBig != -1 && MainMenuAdapter.lastFromSmall == -1) {
                        MainMenuAdapter.lastFromSmall = 0
                        MainMenuAdapter.lastFromBig = -1
                    }

                    // Tiles alternate sides within a run. For example, small, small, big, small
                    // gives start, end, start, start: the big tile resets its counter, and the
                    // last small tile begins a new run.
                    if (MainMenuAdapter.lastFromSmall % 2 == 0) {
                        submenu.titlePosition = "start"
                    } else {
                        submenu.titlePosition = "end"
                    }
                    data.add(MainMenuAdapter.MenuSmallImageRow(submenu))
                    MainMenuAdapter.lastFromSmall++



                } else {
                    if (MainMenuAdapter.isStartFromBig) {
                        if (MainMenuAdapter.isStartFromBig) {

                            MainMenuAdapter.lastFromBig = 0
                            MainMenuAdapter.lastFromSmall = -1
                            MainMenuAdapter.isStartFromBig = false
                        }

                    }

                    // Mirror of the small-row switch, so a big run after small tiles also begins
                    // at 0 with "start".
                    if (MainMenuAdapter.lastFromSmall != -1 && MainMenuAdapter.lastFromBig == -1) {
                        MainMenuAdapter.lastFromSmall = -1
                        MainMenuAdapter.lastFromBig = 0
                    }

                    if (MainMenuAdapter.lastFromBig % 2 == 0) {
                        submenu.titlePosition = "start"
                    } else {
                        submenu.titlePosition = "end"
                    }
                    data.add(MainMenuAdapter.MenuBigImageRow(submenu))
                    MainMenuAdapter.lastFromBig++

                }
            }

        val starFromBig = MainMenuAdapter.isStartFromBig
        // This second adapter has a no-op listener and serves only span lookup and decoration. The
        // one that receives taps is made in buildMenuViews.
        val adapter = MainMenuAdapter(data, homeActivity, object : ItemOnClickListener {
            override fun onItemClick(submenu: SubMenu) {
            }
        })

        // Rows of view type 2 take both grid columns
        val onSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with two columns a row of type 2 spans both, and every other row
                // takes one.
                return if (adapter.getItemViewType(position) != 2) 1 else 2
            }
        }
        val gridLayoutManager = GridLayoutManager(homeActivity, 2)
        gridLayoutManager.spanSizeLookup = onSpanSizeLookup

        val recyclerview = requireView().findViewById<RecyclerView>(R.id.menu_container)
        recyclerview.layoutManager = gridLayoutManager
        // The Engine flag stops repeated builds from stacking decorations. It is cleared in
        // onDestroy, onItemClick and openSummaryPage.
        if (!Engine().getIsItemDecorationSet()) {
            requireView().findViewById<RecyclerView>(R.id.menu_container)
                .addItemDecoration(GridAutofitLayoutManager(2, 70, adapter))
            Engine().isItemDecorationSet(true)
        }

        return data
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // OrderHelper registered this fragment on both views in onViewCreated, and both lead
            // to the summary.
            R.id.basket, R.id.actionButtonLayout -> openSummaryPage()
        }
    }

    private fun getSiteMenu() {
        // presenter stays uninitialised when onCreate found no service.
        if (!::presenter.isInitialized) return
        val engine = Engine()
        if (engine.isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            // The null-safe check sends both null and empty time to the overload without a time.
            if (time?.isNotEmpty() == true) {
                presenter.getSiteMenuAccordingTime(homeActivity, time!!)
            } else {
                presenter.getSiteMenuAccordingTime(homeActivity)
            }
        } else {
            Engine().showMsgDialog("", getString(R.string.text_error_network_connection), homeActivity)
        }
    }

    private fun openSummaryPage() {
        val engine = Engine()
        if (engine.isNetworkAvailable(homeActivity)) {
            // Engine.isCheckOut is cleared before the summary opens, and only when the network is
            // available.
            Engine.isCheckOut = false
            Engine().isItemDecorationSet(false)
            homeActivity.presenter.openFragment(SummaryFragment(), AppConstants.TAG_ONLINE_ORDER)
        } else {
            Engine().showMsgDialog("", getString(R.string.text_error_network_connection), homeActivity)
        }
    }
}
