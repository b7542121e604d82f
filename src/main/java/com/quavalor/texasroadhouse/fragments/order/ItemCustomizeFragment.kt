/*
 * Shows a menu item's modifier groups as a list and turns the shopper's picks into a basket entry.
 * onViewCreated builds the presenter and asks it for the sales item's groups. The presenter
 * answers through modifierGroup, buildCustomizeViews and multipleModifierGroup, which fill the
 * main adapter. Checkbox and radio callbacks record picks in each ModifierGroup's map keyed by
 * mainGrupId, and may ask for nested sub-groups, which come back through viewWithSubSubModifiers
 * and open in a dialog with its own adapter. The add button checks minimums, then either rewrites
 * the passed-in BasketItem or adds a new entry, and returns to the menu.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.ItemCustomizeAdapter
import com.quavalor.texasroadhouse.interfaces.ButtonCheckChanges
import com.quavalor.texasroadhouse.interfaces.UpdateAdapterInterface
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.Modifier
import com.quavalor.texasroadhouse.model.ModifierGroup
import com.quavalor.texasroadhouse.model.ModifierModifierGroup
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.ItemCustomizePresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

import javax.inject.Inject

class ItemCustomizeFragment : BaseFragment(), View.OnClickListener, ItemCustomizePresenter.ItemCustomizeView, ButtonCheckChanges, UpdateAdapterInterface {

    /**
     * Main list adapter, assigned only in multipleModifierGroup; onUpdateAdapter reads it, so that
     * call must have run first or the lateinit access throws.
     */
    private lateinit var adapter: ItemCustomizeAdapter
    private lateinit var homeActivity: MainActivity
    /**
     * Starts at 1 but is overwritten whenever an arguments bundle exists; Bundle.getInt gives 0 if
     * the key is absent.
     */
    private var quantity = 1
    private var menuItem: MenuItem? = null
    private var salesItem: SalesItem? = null
    private lateinit var presenter: ItemCustomizePresenter
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Existing basket line being edited; when non-null, addToBasket rewrites this object instead
     * of creating a new entry.
     */
    private var basket: BasketItem? = null
    var position = 0
    /**
     * Adapters of every sub-modifier popup opened so far, so onUpdateAdapter can refresh them with
     * the main list; entries are added per popup and not removed here.
     */
    private var adapters: ArrayList<ItemCustomizeAdapter> = ArrayList()
    /**
     * Copied from the edited basket item and forwarded to every presenter call that builds groups.
     */
    private var isFromHistory = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            menuItem = arguments?.getParcelable<MenuItem>("subMenuItemsData")
            salesItem = arguments?.getParcelable<SalesItem>("subMenuSalesItemsData")
            // Unlike the safe calls around it, this uses !!, but it only runs inside the null
            // check above.
            quantity = arguments!!.getInt("quantityItemsData")
            basket = arguments?.getParcelable("basketItemData")
        }

        if(basket != null) {
            // The !! throws if the edited item carries a null history flag.
            isFromHistory = basket!!.isFromHistory!!
        }

        if (menuItem != null && salesItem == null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_itemcustomize, container, false)
    }

    override fun error() {
        homeActivity.presenter.dismissProgress()
        val engine = Engine()
        engine.showMsgDialog("", getString(R.string.error), homeActivity)
    }

    override fun modifierGroup(groups: List<ModifierGroup>) {
        homeActivity.presenter.dismissProgress()
        buildCustomizeViews(groups)
    }

    override fun multipleModifierGroup(groups: List<ItemCustomizeAdapter.ItemCustomizeView>) {
        // If the view is already gone, the groups are dropped and adapter stays unassigned.
        val container = view?.findViewById<RecyclerView>(R.id.container)
        if (container != null) {
            adapter = ItemCustomizeAdapter(groups, homeActivity, this@ItemCustomizeFragment, false)
            container.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When no API service is available the app restarts and presenter is never set, which is
        // why onDestroy and onPause check isInitialized.
        val apiService = (homeActivity.app)?.myComponent?.getNSRApiService()
        (homeActivity.app)?.myComponent?.inject(this)
        if (apiService == null) {
            homeActivity.restartApp()
        } else {
            presenter = ItemCustomizePresenter(this, apiService)
            val title = getString(R.string.menu)
            OrderHelper.setupToolbar(homeActivity, view, title, false)
            OrderHelper.setUpBasketView(homeActivity, view, this)
            val action = getString(R.string.add_to_order)
            OrderHelper.setupActionButton(action, view, this, true)
            val mLayoutManager = LinearLayoutManager(homeActivity)
            // The layout manager is set here; the adapter arrives later in multipleModifierGroup.
            val default_recycler_view = view.findViewById<RecyclerView>(R.id.container)
            default_recycler_view.layoutManager = mLayoutManager
            setListeners()
            // Without a sales item no request is made and the list stays empty.
            if (salesItem != null) {
                homeActivity.presenter.showProgress()
                presenter.getModifierGroups(salesItem!!)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both the button container and its inner layout route to the same add action.
            R.id.action_button_container, R.id.actionButtonLayout -> addToBasket()
            R.id.basket -> openSummaryPage()
        }
    }

    private fun setListeners() {
        val actionButton = view?.findViewById<FrameLayout>(R.id.action_button_container)
        actionButton?.setOnClickListener(this)
    }

    private fun openSummaryPage() {
        val engine = Engine()
        if (engine.isNetworkAvailable(homeActivity)) {
            Engine.isCheckOut = false
            homeActivity.presenter.openFragment(SummaryFragment(), AppConstants.TAG_ONLINE_ORDER)
        } else {
            engine.showMsgDialog("", getString(R.string.text_error_network_connection), homeActivity)
        }
    }

    private fun addToBasket() {
        val list: ArrayList<BasketModifier> = ArrayList()
        val engine = Engine()
        // Each input is checked against its group's minimum; the first group that fails shows a
        // message and returns, so nothing reaches the basket. list collects only what
        // getUnselectedDefaultModifiers returns for each passing group.
        for (obj in engine.subGroupInputs!!) {
            if (obj.checkMinimumItems(obj.selectedItemCountRb)) {
                list.addAll(obj.getUnselectedDefaultModifiers(obj.modGroup!!))
            } else {
                engine.showMsgDialog("", "Please choose at minimum (${obj.modGroup?.minimumItems}) of ${obj.modGroup?.name}", homeActivity)
                return
            }
        }
        // Editing path: the existing BasketItem is mutated in place and its history flag cleared;
        // otherwise a new entry is added through OrderBasket with an empty last argument.
        if(basket != null) {
            basket!!.modifiers = list
            basket!!.quantity = quantity
            basket!!.menuItem = menuItem
            basket!!.salesItem = salesItem
            basket!!.isFromHistory = false
        } else {
            val basket = OrderBasket(homeActivity)
            basket.addToBasket(menuItem!!, salesItem!!, list, quantity, "")
        }
        // Pops back to and including the TAG_ONLINE_ORDER entry, then opens a fresh MenuFragment
        // under the same tag.
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        homeActivity.presenter.openFragment(MenuFragment(), AppConstants.TAG_ONLINE_ORDER)
    }

    private fun buildCustomizeViews(groups: List<ModifierGroup>) {
        // Both items are required; if either is null the fetched groups are ignored.
        if (salesItem != null && menuItem != null) {
            presenter.getModifiersGroups(groups, salesItem!!, menuItem!!, basket, isFromHistory)
        }
    }

    override fun viewWithSubSubModifiers(items: List<ItemCustomizeAdapter.ItemCustomizeView>, parentModifier: Modifier, groups: List<ModifierGroup>, parentModifierGroup: ModifierGroup) {
        // The presenter's returnSubModifiers(groups) supplies the modifier list the popup's cancel
        // handler works with.
        showPopUp(items, parentModifier, presenter.returnSubModifiers(groups), parentModifierGroup, groups)
    }

    override fun onCheckBoxCheck(
        relations: List<ModifierModifierGroup>?,
        modifiers: List<Modifier>,
        check: Boolean,
        modifier: Modifier,
        isFromPopup: Boolean,
        hasChildModifier: Boolean,
        modifierGroup: ModifierGroup,
        isCheckEnabled: Boolean
    ) {
        if (salesItem != null && menuItem != null) {
            // Stored per mainGrupId as [groupId, modifierId, modifierId, ...]; for example group
            // 12 with picks 5 and 7 is kept as [12, 5, 7].
            var dependentGroupsId = arrayListOf<Int>()
            var mainGroupId = 0
            // The first entry of the stored list is the id of the group the selections belong to
            for (data in modifierGroup.isCheckByModifierID.keys) {
                // Reads the stored list for this group's mainGrupId; mainGroupId stays 0 if the
                // list is missing or empty.
                if (data != null && modifierGroup.mainGrupId == data) {
                    dependentGroupsId = modifierGroup.isCheckByModifierID.get(modifierGroup.mainGrupId)!!
                    if(dependentGroupsId.isNotEmpty()) {
                        mainGroupId = dependentGroupsId[0]
                    }
                }
            }
            if (check) {
                val test = modifierGroup.modifierGroupId
                // If the stored list already belongs to this group, the modifier is appended once;
                // otherwise the group id is put at index 0 and the modifier after it, e.g. []
                // becomes [13, 9].
                if (test != null && mainGroupId == test) {
                    // drop(1) skips the group id at index 0, so a modifier whose id equals the
                    // group id is not taken as already picked.
                    if(!dependentGroupsId.drop(1).contains(modifier.modifierId)) {
                        dependentGroupsId.add(modifier.modifierId!!)
                        modifierGroup.isCheckByModifierID[modifierGroup.mainGrupId] = dependentGroupsId
                    }
                } else {
                    dependentGroupsId.add(0, modifierGroup.modifierGroupId!!)
                    dependentGroupsId.add(modifier.modifierId!!)
                    modifierGroup.isCheckByModifierID[modifierGroup.mainGrupId] = dependentGroupsId
                }
                // With child modifiers the presenter fetches the sub-groups; when isCheckEnabled
                // the method returns early and skips the adapter refresh at the end.
                if (hasChildModifier) {
                    val subGroups = OrderHelper.getSubGroups(relations, modifierGroup.mainGrupId, modifier.modifierId!!)
                    if (subGroups.isNotEmpty()) {
                        if (isCheckEnabled) {
                            presenter.getSubModifiersGroups(subGroups, salesItem!!, menuItem!!, modifier, modifierGroup, basket, isCheckEnabled, isFromHistory)
                            return
                        }
                        else {
                            presenter.getSubModifiersGroups(subGroups, salesItem!!, menuItem!!, modifier, modifierGroup, basket, isCheckEnabled, isFromHistory)
                        }
                    }
                }
            } else {
                val test7 = modifierGroup.modifierGroupId
                if (test7 != null && mainGroupId == test7) {
                    // Unchecking removes only the first matching id after index 0, records default
                    // modifiers in Engine.idsToBeRemovedFromDefault and resets the modifier's
                    // group id to 0.
                    if (dependentGroupsId.drop(1).contains(modifier.modifierId)) {
                        for(i in 1 until dependentGroupsId.size) {
                            if (dependentGroupsId[i] == modifier.modifierId) {
                                dependentGroupsId.removeAt(i)
                                if(modifier.isDefaultModifier) {
                                    Engine.idsToBeRemovedFromDefault.add(modifier.modifierId!!)
                                }
                                modifier.modifierGroupId = 0
                                break
                            }
                        }
                        modifierGroup.isCheckByModifierID[modifierGroup.mainGrupId] = dependentGroupsId
                    }
                }
            }
        }
        // Reached by every path except the early returns that hand off to the presenter.
        onUpdateAdapter()
    }

    override fun onRadioBtnCheckChanges(
        relations: List<ModifierModifierGroup>?,
        modifiers: List<Modifier>,
        check: Boolean,
        modifier: Modifier,
        isFromPopup: Boolean,
        hasChildModifier: Boolean,
        modifierGroup: ModifierGroup
    ) {
        if (salesItem != null && menuItem != null) {
            // Only a checked radio with sub-groups returns early after requesting them; unchecking
            // still resets the group to this modifier and asks the presenter again.
            if (hasChildModifier) {
                val subGroups = OrderHelper.getSubGroups(relations, modifierGroup.mainGrupId, modifier.modifierId!!)
                if (subGroups.isNotEmpty()) {
                    modifier.showPopUp = true
                    if (check) {
                        presenter.getSubModifiersGroups(subGroups, salesItem!!, menuItem!!, modifier, modifierGroup, basket, check, isFromHistory)
                        return
                    } else {
                        uncheckOther(modifier, modifierGroup)
                        presenter.getSubModifiersGroups(subGroups, salesItem!!, menuItem!!, modifier, modifierGroup, basket, check, isFromHistory)
                    }
                } else {
                    // Without sub-groups the other modifiers are cleared through the presenter and
                    // this one becomes the group's only recorded pick.
                    presenter.clearOther(modifiers)
                    uncheckOther(modifier, modifierGroup)
                }
            } else {
                presenter.clearOther(modifiers)
                uncheckOther(modifier, modifierGroup)
            }
        }
        onUpdateAdapter()
    }

    override fun onUncheckOther(modifier: Modifier, modifierGroup: ModifierGroup) {
        uncheckOther(modifier, modifierGroup)
    }

    private fun uncheckOther(modifier: Modifier, modifierGroup: ModifierGroup) {
        // Replaces the whole map, so the group holds only [groupId, modifierId]; group 4 with
        // modifier 21 becomes {mainGrupId: [4, 21]}.
        modifierGroup.isCheckByModifierId = hashMapOf()
        var dependentGroups = arrayListOf<Int>()
        dependentGroups.add(modifierGroup.modifierGroupId!!)
        dependentGroups.add(modifier.modifierId!!)
        modifierGroup.isCheckByModifierId[modifierGroup.mainGrupId] = dependentGroups
    }

    private fun showPopUp(groups: List<ItemCustomizeAdapter.ItemCustomizeView>, modifier: Modifier, modifiers: List<Modifier>?, modifierGroup: ModifierGroup?, modifierGrouos: List<ModifierGroup>) {
        val dialog = Dialog(homeActivity)
        dialog.setContentView(R.layout.sub_modifier_pop_up)
        // Not cancelable, so only the Cancel and Done buttons close the popup.
        dialog.setCancelable(false)
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        // The window attributes are copied here, widened and assigned back only after show().
        lp.copyFrom(window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.viewModifer)
        val cancel = dialog.findViewById<Button>(R.id.btnCancel)
        val done = dialog.findViewById<Button>(R.id.btnDone)
        recyclerView.layoutManager = LinearLayoutManager(homeActivity)
        AppFont.setFontTypeBold(cancel, 18, "150F02", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(done, 18, "150F02", AppFont.UniversLTPro55Roman)
        // The popup adapter is built with true as its last argument, unlike the main list's false.
        val adapter = ItemCustomizeAdapter(groups, homeActivity, this, true)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        // Registered so later refreshes reach this popup's list; it stays registered after the
        // dialog closes.
        adapters.add(adapter)
        // Taken when the popup opens and handed to onCancelBtn together with the popup's modifiers
        // and groups.
        var list = OrderHelper.getModifiers(modifierGroup!!.modifierGroupId!!)
        cancel.setOnClickListener {
            dialog.dismiss()
            presenter.onCancelBtn(modifiers, modifierGrouos, modifier, modifierGroup, list)
            onUpdateAdapter()
        }
        done.setOnClickListener {
            // Done closes the popup only when the presenter's requirement check passes; either way
            // both lists are refreshed.
            if (presenter.checkRequirements(homeActivity, modifierGrouos)) {
                dialog.dismiss()
                modifier!!.showPopUp = true
            }
            onUpdateAdapter()
        }
        dialog.show()
        val window1 = dialog.window
        window1?.attributes = lp
    }

    override fun onUpdateAdapter() {
        // Popup adapters are refreshed first, then the main list.
        for(i in 0 until adapters.size) {
            adapters[i].notifyDataSetChanged()
        }

        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because presenter stays unset when onViewCreated found no API service.
        if (this::presenter.isInitialized)
            presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Same guarded teardown as onDestroy, run on every pause.
        if (this::presenter.isInitialized)
            presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Switches the activity's navigation icon each time the screen returns to the foreground.
        homeActivity.onNavigationIconChange(true)
    }
}
