/*
 * Builds the rows of an item customization screen: each modifier group of a sales item becomes a
 * title row followed by one radio or check row per modifier. Current picks are kept in each
 * group's isCheckByModifierId map (radio) or isCheckByModifierID map (check), as a list holding
 * the group id followed by the chosen modifier ids. Loading work runs in RxJava Singles on the io
 * scheduler and hands its results to ItemCustomizeView on the main thread. Every subscription goes
 * into one CompositeDisposable, which onDestroy clears. getModifiersGroups rebuilds the top-level
 * groups, seeding picks from a basket item, from history entries or from default options, and
 * registers sub group inputs through Engine. getSubModifiersGroups then builds rows for one
 * modifier's sub groups under the same main group id, and the cancel and checkRequirements paths
 * read and trim those same maps.
 */
package com.quavalor.texasroadhouse.ui.order

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.adapter.ItemCustomizeAdapter
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.DefaultOption
import com.quavalor.texasroadhouse.model.GroupInput
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.Modifier
import com.quavalor.texasroadhouse.model.ModifierGroup
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Apart from Engine, selection state lives on the ModifierGroup, Modifier and BasketModifier
 * objects passed in, which the methods change in place.
 */
class ItemCustomizePresenter(
    val view: ItemCustomizeView,
    val apiService: ApiService
) {
    /**
     * Holds the disposables from the load, clear and cancel calls, so that clearing it in
     * onDestroy ends any pending work and its callbacks.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Callbacks that the presenter invokes on the main thread.
     */
    interface ItemCustomizeView {
        // Receives the groups loaded by getModifierGroups.
        fun modifierGroup(groups: List<ModifierGroup>)
        // Receives the title and option rows that getSampleRows builds for the top-level groups.
        fun multipleModifierGroup(t: List<ItemCustomizeAdapter.ItemCustomizeView>)
        // Receives rows from getSubSampleRows together with the opened modifier, the sub groups
        // the rows were built from and the parent group, exactly as they were passed to
        // getSubModifiersGroups.
        fun viewWithSubSubModifiers(
            t: List<ItemCustomizeAdapter.ItemCustomizeView>,
            modifier: Modifier,
            subModifers: List<ModifierGroup>,
            group: ModifierGroup
        )

        // Called from cancelBtnIsClicked for radio groups, with either the first cancelled
        // modifier or the first entry of the caller's list.
        fun onUncheckOther(modifier: Modifier, group: ModifierGroup)
        // Called when any of the three loads fails; the Throwable is not passed on.
        fun error()
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, so new loads can
     * still be started after this call.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }

    fun getModifierGroups(salesItem: SalesItem) {
        val disposable =
            io.reactivex.Single.fromCallable { OrderHelper.getModifierGroups(salesItem) }
                .subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableSingleObserver<List<ModifierGroup>>() {
                    override fun onSuccess(t: List<ModifierGroup>) {
                        view.modifierGroup(t)
                    }

                    override fun onError(e: Throwable) {
                        view.error()
                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Builds the top-level rows with getSampleRows on the io scheduler. basket may be null, in
     * which case only defaults and first-modifier picks apply. isFromHistory switches how saved
     * picks are read from the basket.
     */
    fun getModifiersGroups(
        groups: List<ModifierGroup>,
        salesItem: SalesItem,
        menuItem: MenuItem,
        basket: BasketItem?,
        isFromHistory:Boolean
    ) {
        val disposable =
            io.reactivex.Single.fromCallable {
                getSampleRows(
                    groups,
                    salesItem,
                    menuItem,
                    basket,
                    isFromHistory
                )
            }
                .subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableSingleObserver<List<ItemCustomizeAdapter.ItemCustomizeView>>() {
                    override fun onSuccess(t: List<ItemCustomizeAdapter.ItemCustomizeView>) {
                        view.multipleModifierGroup(t)
                    }

                    override fun onError(e: Throwable) {

                        view.error()

                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Closes popups and drops nested sub modifier lists for the given modifiers on the io
     * scheduler. Nothing is reported back to the view.
     */
    fun clearOther(subModifiers: List<Modifier>) {
        val disposable =
            io.reactivex.Single.fromCallable {
                clearAllRbChecked(
                    subModifiers
                )
            }
                .subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Recurses before clearing each list, so deeper levels get showPopUp reset as well; clearing
     * first would leave them untouched.
     */
    private fun clearAllRbChecked(subModifiers: List<Modifier>) {
        subModifiers.forEach { mod ->
            mod.showPopUp = false
            if (!mod.subModifiers.isEmpty()) {
                clearAllRbChecked(mod.subModifiers)
                mod.subModifiers.clear()
            }
        }
    }

    /**
     * Builds rows for the sub groups of modifier. group is the parent row's group and supplies the
     * main group id that the sub groups are keyed under. isFromDots stops defaults and
     * first-modifier picks from being applied and opens the popups of unsaved rows.
     */
    fun getSubModifiersGroups(
        groups: List<ModifierGroup>,
        salesItem: SalesItem,
        menuItem: MenuItem,
        modifier: Modifier,
        group: ModifierGroup,
        basket: BasketItem?,
        isFromDots: Boolean,
        isFromHistory:Boolean
    ) {
        val disposable =
            io.reactivex.Single.fromCallable {
                getSubSampleRows(
                    groups,
                    salesItem,
                    menuItem,
                    modifier,
                    basket,
                    group,
                    isFromDots,
                    isFromHistory
                )
            }
                .subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableSingleObserver<List<ItemCustomizeAdapter.ItemCustomizeView>>() {
                    override fun onSuccess(t: List<ItemCustomizeAdapter.ItemCustomizeView>) {
                        view.viewWithSubSubModifiers(t, modifier, groups, group)
                    }

                    override fun onError(e: Throwable) {
                        view.error()
                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Both subscribeOn and observeOn use the main thread, so cancelBtnIsClicked, which calls the
     * view, runs on the UI thread.
     */
    fun onCancelBtn(
        modi: List<Modifier>?,
        newModiferGroup: List<ModifierGroup>?,
        modifier: Modifier,
        group: ModifierGroup,
        list: List<Modifier>
    ) {
        val disposable =
            io.reactivex.Single.fromCallable {
                cancelBtnIsClicked(
                    modi,
                    newModiferGroup,
                    modifier,
                    group,
                    list
                )
            }
                .subscribeOn(
                    AndroidSchedulers.mainThread()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe()
        compositeDisposable.add(disposable)
    }


    /**
     * Undoes picks on cancel. Each non-default modifier in modi is removed from the check lists of
     * the non-radio groups in newModiferGroup, and radio groups are passed to onUncheckOther. Then
     * the opened modifier itself is unchecked in group. Each list holds the group id at index 0,
     * so removal scans from index 1.
     */
    private fun cancelBtnIsClicked(
        modi: List<Modifier>?,
        newModiferGroup: List<ModifierGroup>?,
        modifier: Modifier,
        group: ModifierGroup,
        list: List<Modifier>
    ) {
        // Either list may be null, in which case its pass is skipped.
        modi?.forEach { sm ->
            newModiferGroup?.forEach { rg ->
                if (!rg.isRadioGroup) {
                    if (!sm.isDefaultModifier) {
                        // Only the entry keyed by mainGrupId is touched. Its value must be an
                        // ArrayList, which is the type this class stores.
                        rg.isCheckByModifierID.keys.forEach { mag ->
                            if (rg.mainGrupId == mag) {
                                val modList = rg.isCheckByModifierID[rg.mainGrupId] as ArrayList<Int>
                                if (!modList.isEmpty()
                                ) {
                                    // The list is trimmed only when it belongs to this group, that
                                    // is, when index 0 equals modifierGroupId. Example: [12, 40,
                                    // 41] with modifierId 41 becomes [12, 40].
                                    if (modList[0] == rg.modifierGroupId
                                        && modList.contains(sm.modifierId)
                                    ) {
                                        val size = modList.size
                                        var i = 1
                                        // Only the first match after index 0 is removed, and then
                                        // the loop stops.
                                        while (i < size) {
                                            if (modList[i] == sm.modifierId) {
                                                modList.removeAt(i)
                                                break
                                            }
                                            i++
                                        }
                                        // modList is the same object that is held under
                                        // mainGrupId, so the removal is already in the map; this
                                        // line also stores it under modifierGroupId.
                                        rg.isCheckByModifierID[rg.modifierGroupId!!] =
                                            modList
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Called once for each pair of cancelled modifier and radio group, always with
                    // the first cancelled modifier.
                    view.onUncheckOther(modi!![0], group)
                }
            }
        }
        // For a radio group, list must be non-empty; its first entry goes to onUncheckOther.
        if (group.isRadioGroup) {
            view.onUncheckOther(list[0], group)
        } else {
            // Check group: the opened modifier's popup is closed and its id is trimmed from the
            // group's list in the same way as above. Here the list is read at index 0 directly, so
            // it must hold at least the group id.
            modifier.showPopUp = false
            //clearing for submodifiers added on the fly
            group.isCheckByModifierID.keys.forEach { mag ->
                if (group.mainGrupId == mag) {
                    val modList = group.isCheckByModifierID[group.mainGrupId] as ArrayList<Int>
                    if (modList[0] == group.modifierGroupId
                        && modList.contains(modifier.modifierId)
                    ) {
                        val size = modList.size
                        var i = 1
                        while (i < size) {
                            if (modList[i] == modifier.modifierId) {
                                modList.removeAt(i)
                                break
                            }
                            i++
                        }
                        group.isCheckByModifierID[group.modifierGroupId!!] =
                            modList
                    }
                }
            }
        }
    }

    /**
     * Walks a saved basket modifier's tree depth first. For each sub modifier it copies the saved
     * maps onto the matching groups in getGroup, makes sure that sub modifier's own sub groups are
     * registered, then looks those groups up and descends with them. Every level keys its picks
     * under mainGroup's mainGrupId.
     */
    private fun recursiveSetupGroupsSubModifiers(
        bModifier: BasketModifier,
        mainGroup: ModifierGroup,
        getGroup: List<ModifierGroup>
    ) {
        if (!bModifier.subModifiers.isEmpty()) {
            bModifier.subModifiers.forEach { sm ->
                setGroupsFromBasket(getGroup, sm)
                checkForGroup(sm, mainGroup.mainGrupId)
                val groups =
                    OrderHelper.getSubGroups(
                        sm.modifierModifierGroups,
                        mainGroup.mainGrupId,
                        sm.modifierID
                    )
                if (!sm.subModifiers.isEmpty()) {
                    recursiveSetupGroupsSubModifiers(sm, mainGroup, groups)
                }
            }
        }

    }

    /**
     * History form of the walk. At each level it registers the sub group if it is missing, looks
     * the group up by the entry's own modifierGroupId and rebuilds its maps before descending. The
     * empty check at the top ends the recursion at leaves.
     */
    private fun recursiveSetupGroupsSubModifiersHistory(
        bModifier: BasketModifier,
        mainGroup: ModifierGroup
    ) {
        if (!bModifier.subModifiers.isEmpty()) {
            bModifier.subModifiers.forEach { sm ->
                checkForGroupHistory(sm.modifierGroupId,mainGroup.mainGrupId,sm.modifierID)
                val getGroup = OrderHelper.getSubGroupsBasket(sm.modifierGroupId,mainGroup.mainGrupId,sm.modifierID)
                setGroupsFromBasketHistory(getGroup,sm)
                recursiveSetupGroupsSubModifiersHistory(sm, mainGroup)
            }
        }

    }

    /**
     * Copies bModifier's sub modifier tree under mod, giving each copy mainGroup's mainGrupId as
     * its modifierGroupId. Returns the last copy made at this level, which is already in
     * mod.subModifiers. It returns null when there are no sub modifiers or when createFromBasket
     * gave null for the last one; results of deeper calls are ignored. Example: A with subs B and
     * C, where C holds D, gives A' with [B', C'] and C' with [D'], and returns C'.
     */
    private fun recursiveReturnSubModifiers(
        bModifier: BasketModifier,
        mod: Modifier,
        mainGroup: ModifierGroup
    ): Modifier? {
        var modifier: Modifier? = null
        if (!bModifier.subModifiers.isEmpty()) {
            bModifier.subModifiers.forEach { sm ->
                modifier = OrderHelper.createFromBasket(sm)
                modifier?.modifierGroupId = mainGroup.mainGrupId
                if (modifier != null) {
                    mod.subModifiers.add(modifier!!)
                }
                if (modifier != null) {
                    recursiveReturnSubModifiers(sm, modifier!!, mainGroup)
                }
            }
        }
        return modifier
    }


    /**
     * Rebuilds every top-level group from scratch. Both pick maps are replaced, mainGrupId is set
     * to the group's own id, and after a title row each modifier gets a radio row when
     * minimumItems and maximumItems are both 1, or a check row otherwise. When saved basket
     * entries belong to a group, they stop default options and the first-modifier pick from
     * applying to the modifiers handled after them. Sub groups of each modifier are registered
     * with Engine along the way, and when a basket is given its nested groups are restored at the
     * end of each group.
     */
    private fun getSampleRows(
        groups: List<ModifierGroup>,
        salesItem: SalesItem,
        menuItem: MenuItem,
        basket: BasketItem?,
        isFromHistory:Boolean
    ): List<ItemCustomizeAdapter.ItemCustomizeView> {
        val items: MutableList<ItemCustomizeAdapter.ItemCustomizeView> = ArrayList()
        // Resets state left by an earlier build. Sub-sub group inputs are registered again below.
        // idsToBeRemovedFromDefault is refilled by setGroupsFromBasketHistory and read by
        // getSubSampleRows.
        Engine().clearSubSubGroupInputs()
        Engine.idsToBeRemovedFromDefault.clear()

        for (group in groups) {
            // The maps are new on each build, so picks from an earlier call survive only if basket
            // entries or defaults restore them.
            group.isCheckByModifierId = HashMap()
            group.isCheckByModifierID = HashMap()
            // There is one list per group, and it is stored in the map by reference, so later
            // list.add calls change the stored value too. Index 0 is always the group id.
            val list: java.util.ArrayList<Int> = java.util.ArrayList<Int>()
            // A top-level group is its own main group; getSubSampleRows keys sub groups under this
            // id.
            group.mainGrupId = group.modifierGroupId!!
            val groupInput = GroupInput(group)
            Engine().addSubGroupInputs(groupInput)
            //-----------------------------------------Default options are here---------------------------//
            val defaultOptions: List<DefaultOption>? = salesItem.defaultOptions
            val modifiers: MutableList<Modifier> =
                OrderHelper.getModifiers(group.modifierGroupId!!) as MutableList<Modifier>
            items.add(ItemCustomizeAdapter.TitleContainer(group))
            var flag = false
            val minit = group.minimumItems
            // A null maximumItems leaves maxit at 0, so such a group never becomes a radio group.
            var maxit = 0
            // flag is true only when maximumItems is set, hasDefaultModifier finds no default for
            // this group and both limits are above zero; minimumItems must then be non-null.
            // Example: min 1, max 1 and no default make flag true, so the first modifier is
            // preselected below.
            if (group.maximumItems != null) {
                maxit = group.maximumItems!!
                flag = !OrderHelper.hasDefaultModifier(
                    defaultOptions,
                    group
                ) && group.minimumItems!! > 0 && group.maximumItems!! > 0
            }

            ///check for saved modifiers
            val baskModif: ArrayList<BasketModifier>? = basket?.modifiers
            // Outside history mode, the saved basket modifiers of this group are rebuilt as
            // Modifier trees. In history mode the entries are matched per modifier further down
            // instead.
            val subsubmodifier: ArrayList<Modifier>? = if (baskModif != null && !isFromHistory)
                returnSubModifiers(baskModif, group) else null
            // Becomes true once a saved entry belongs to this group, even one with modifierAction
            // 2. From then on it blocks default options, the first-modifier pick and the popup
            // reset for the modifiers handled after it.
            var isNotDefaultModifier = false
            if (subsubmodifier != null && !isFromHistory) {
                for (mod in subsubmodifier) {
                    if (mod.group!=null && mod.group!!.mainGrupId == group.mainGrupId &&
                        mod.group?.modifierGroupId == group.modifierGroupId) {
                        // The radio flag is read from the group saved on the entry. A radio pick
                        // replaces the list's contents, while a check pick is appended after the
                        // group id. Entries with modifierAction 2 mark the group but add no id.
                        if (mod.group?.isRadioGroup!!) {
                            isNotDefaultModifier = true
                            if (mod.modifierAction != 2) {
                                list.clear()
                                list.add(group.modifierGroupId!!)
                                list.add(mod.modifierId!!)
                                group.isCheckByModifierId!![group.mainGrupId!!] = list
                            }
                        } else {
                            isNotDefaultModifier = true
                            if (mod.modifierAction != 2) {
                                if (list.isEmpty()) list.add(group.modifierGroupId!!)
                                list.add(mod.modifierId!!)
                                group.isCheckByModifierID!![group.mainGrupId!!] = list
                            }
                        }
                    }
                }
            }

            for (i in modifiers.indices) {
                // Each modifier is tied to this group, and sub modifiers from an earlier build are
                // dropped before its row is made.
                modifiers[i].group = group
                if (modifiers[i].subModifiers.isNotEmpty()) {
                    modifiers[i].subModifiers.clear()
                }
                //----------------------------------------sub groups modifiers ---------------------------///
                if (modifiers[i].modifierModifierGroups != null && modifiers[i].modifierModifierGroups!!.isNotEmpty()) {
                    // Each sub group gets its own id as mainGrupId, is copied by createFromGroup,
                    // is tagged with the owning modifier's id and is registered as a sub-sub group
                    // input. Inside this lambda, group names the copy and shadows the loop's
                    // group.
                    val subModifers =
                        OrderHelper.getSubModifierGroups(
                            modifiers[i].modifierModifierGroups,
                            group
                        )
                    subModifers.forEach { sm ->
                        if (sm.modifierGroupId != null) {
                            sm.mainGrupId = sm.modifierGroupId!!
                        }
                        val group = OrderHelper.createFromGroup(sm)
                        group.modifierId = modifiers[i].modifierId!!
                        Engine().addSubSubGroupInputs(group)

                    }
                }

                //---------------------------------Saving modifiers from basket----------------------//
                if (isFromHistory && baskModif != null) {
                    // History entries are matched on both modifier id and group id. A match
                    // attaches this group to the entry and marks the group as holding saved picks.
                    for (mod in baskModif) {
                        if (mod.modifierID == modifiers[i].modifierId && mod.modifierGroupId == group.modifierGroupId) {
                            mod.group = group
                            isNotDefaultModifier = true
                            if (mod.group?.isRadioGroup!!) {
                                if (mod.modifierAction != 2) {
                                    list.clear()
                                    list.add(group.modifierGroupId!!)
                                    list.add(mod.modifierID)
                                    group.isCheckByModifierId!![group.mainGrupId!!] = list
                                }
                            } else {
                                if (mod.modifierAction != 2) {
                                    list.add(0, group.modifierGroupId!!)
                                    list.add(mod.modifierID)
                                    group.isCheckByModifierID!![group.mainGrupId!!] = list
                                }
                            }
                        }
                    }
                }
                // Outside history mode, the saved Modifier's default state and nested group ids
                // are copied onto the menu modifier that has the same id in the same group.
                if (subsubmodifier != null && !isFromHistory) {
                    for (mod in subsubmodifier) {
                        if (mod.modifierId == modifiers[i].modifierId &&
                            mod.group?.mainGrupId == group.mainGrupId &&
                            mod.group?.modifierGroupId == group.modifierGroupId
                        ) {
                            modifiers[i].isDefaultModifier = mod.isDefaultModifier
                            modifiers[i].defaultOption = mod.defaultOption
                            modifiers[i].modifierModifierGroupIds = mod.modifierModifierGroupIds
                        }
                    }
                }

                //--------------------------------setting group according to default options -------------------//

                if (minit != null && minit == 1 &&
                    maxit == 1
                ) {
                    // Radio group. When default options exist and nothing was saved, the scan ends
                    // with isDefaultModifier true and the matching option on this modifier if any
                    // entry names it for this group, or false and null otherwise. A match replaces
                    // the list with [group id, modifier id].
                    group.isRadioGroup = true
                    if (defaultOptions != null) {
                        if (!defaultOptions.isEmpty() && !isNotDefaultModifier) {
                            for (def in defaultOptions) {
                                if (def.modifierGroupId == group.modifierGroupId && def.modifierId == modifiers[i].modifierId) {
                                    list.clear()
                                    list.add(group.modifierGroupId!!)
                                    list.add(modifiers[i].modifierId!!)
                                    group.isCheckByModifierId!![group.mainGrupId!!] = list
                                    modifiers[i].isDefaultModifier = true
                                    modifiers[i].defaultOption = def
                                    break
                                } else {
                                    modifiers[i].isDefaultModifier = false
                                    modifiers[i].defaultOption = null
                                }
                            }
                        } else if (flag && maxit > 0 && !isNotDefaultModifier) {
                            // Reached only when the default list is non-null but empty.
                            list.clear()
                            list.add(group.modifierGroupId!!)
                            list.add(modifiers[0].modifierId!!)
                            group.isCheckByModifierId!![group.mainGrupId!!] = list
                        }
                    }
                    // Runs regardless of the default options, so with flag set and nothing saved,
                    // the list ends as [group id, first modifier id] on every pass.
                    if (flag && maxit > 0 && !isNotDefaultModifier) {
                        list.clear()
                        list.add(group.modifierGroupId!!)
                        list.add(modifiers[0].modifierId!!)
                        group.isCheckByModifierId!![group.mainGrupId!!] = list
                    }

                    // Without saved picks, popups start closed.
                    if (!isNotDefaultModifier) {
                        modifiers[i].showPopUp = false
                    }
                    items.add(
                        ItemCustomizeAdapter.ItemCustomizeRadioButton(
                            group,
                            modifiers[i],
                            salesItem,
                            menuItem
                        )
                    )
                } else {
                    //-----------------------------------------Default options are here---------------------------//
                    if (defaultOptions != null) {
                        // Check group: every modifier named by a default option for this group is
                        // appended, with the group id first. Example: defaults 31 and 33 in group
                        // 7 give [7, 31, 33].
                        if (!defaultOptions.isEmpty() && !isNotDefaultModifier) {
                            for (def in defaultOptions) {
                                if (def.modifierGroupId == group.modifierGroupId && def.modifierId == modifiers[i].modifierId) {
                                    if (list.isEmpty()) list.add(group.modifierGroupId!!)
                                    list.add(modifiers[i].modifierId!!)
                                    group.isCheckByModifierID!![group.mainGrupId!!] = list
                                    modifiers[i].isDefaultModifier = true
                                    modifiers[i].defaultOption = def
                                    break
                                } else {
                                    modifiers[i].isDefaultModifier = false
                                    modifiers[i].defaultOption = null
                                }
                            }
                        }
                    }
                    // Set on each pass, so a group with no modifiers keeps its previous
                    // isRadioGroup value.
                    group.isRadioGroup = false
                    if (!isNotDefaultModifier) {
                        modifiers[i].showPopUp = false
                    }
                    items.add(
                        ItemCustomizeAdapter.ItemCustomizeCheckButton(
                            group,
                            modifiers[i],
                            salesItem,
                            menuItem
                        )
                    )
                }
            }
            // setting up view again for item in basket
            if (baskModif != null) {
                // After all rows are built, the nested groups of saved entries are restored.
                // Outside history mode the saved maps are copied; in history mode the maps are
                // rebuilt from the entries.
                if (!isFromHistory) {
                    setupGroupsSubModifiers(baskModif, group)
                } else {
                    setupGroupsSubModifiersHistory(baskModif,group)
                }
            }
        }
        return items
    }

    /**
     * Returns false at the first group whose selected count is below its minimum, after showing a
     * dialog that names that group; later groups are not checked. newModiferGroup must not be
     * null, and an empty list returns true.
     */
    fun checkRequirements(homeActivity: MainActivity, newModiferGroup: List<ModifierGroup>?): Boolean {
        newModiferGroup!!.forEach { mgI ->
            val gI = GroupInput(mgI)
            if (!gI.checkMinimumItems(gI.selectedItemCountRb)) {
                Engine().showMsgDialog(
                    "",
                    "Please choose at minimum (" + gI.modGroup.minimumItems + ") of " + gI.modGroup.name,
                    homeActivity
                )
                return false
            }
        }
        return true
    }

    /**
     * Builds title and option rows for the sub groups of modifier, keyed under mainGroup's
     * mainGrupId. Unlike getSampleRows, it keeps existing pick maps unless a default or
     * first-modifier pick replaces them. It takes defaults from the modifier, and saved sub
     * modifiers only mark rows as picked and open rather than writing ids.
     */
    private fun getSubSampleRows(
        groups: List<ModifierGroup>,
        salesItem: SalesItem,
        menuItem: MenuItem,
        modifier: Modifier,
        basket: BasketItem?,
        mainGroup: ModifierGroup,
        isFromDots: Boolean,
        isFromHistory:Boolean
    ): List<ItemCustomizeAdapter.ItemCustomizeView> {
        val items: MutableList<ItemCustomizeAdapter.ItemCustomizeView> = ArrayList()
        // These are the opened modifier's defaults, not the sales item's.
        val defaultOptions: List<DefaultOption>? = modifier.defaultOptions
        for (group in groups) {
            val list: ArrayList<Int> = ArrayList<Int>()
            // main group for identifying subgroup
            group.mainGrupId = mainGroup.mainGrupId
            val groupInput = GroupInput(group)
            groupInput.modGroup.mainGrupId = mainGroup.mainGrupId
            groupInput.modGroup.isSubModifier = true
            val modifiers: MutableList<Modifier> =
                OrderHelper.getModifiers(group.modifierGroupId!!) as MutableList<Modifier>
            items.add(ItemCustomizeAdapter.TitleContainer(group))
            var flag = false
            val minit = group.minimumItems
            var maxit = 0
            if (group.maximumItems != null) {
                maxit = group.maximumItems!!
                flag = !OrderHelper.hasDefaultModifier(
                    defaultOptions,
                    group
                ) && group.minimumItems!! > 0 && group.maximumItems!! > 0
            }

            val baskModif: ArrayList<BasketModifier>? = basket?.modifiers
            // Holds every nested sub modifier of the basket entries under the same main group, in
            // one flat list; the top-level entries themselves are left out.
            val subsubmodifier: ArrayList<Modifier>? =
                if (baskModif != null) returnSubSubModifiers(baskModif, group) else null
            // Declared once per group, so after a saved sub modifier matches, defaults are skipped
            // for that modifier and for every later modifier of the group.
            var isNotDefaultModifier = false
            for (i in modifiers.indices) {
                modifiers[i].group = group

                if (subsubmodifier != null) {
                    if (!subsubmodifier.isEmpty()) {
                        for (mod in subsubmodifier) {
                            if (modifiers[i].modifierId == mod.modifierId) {
                                if (mod.group?.mainGrupId == group.mainGrupId &&
                                    mod.group?.modifierGroupId == group.modifierGroupId
                                ) {
                                    isNotDefaultModifier = true
                                    // A saved sub modifier that matches by id, main id and group
                                    // id keeps its popup open.
                                    modifiers[i].showPopUp = true
                                }
                            }
                        }
                    }
                }
                if (minit != null && minit == 1 &&
                    maxit == 1
                ) {
                    // Radio sub group: a default or first-modifier pick swaps in fresh maps, which
                    // drops any earlier pick, and stores [group id, modifier id]. isFromDots and
                    // saved picks block both.
                    group.isRadioGroup = true
                    if (defaultOptions != null) {
                        if (!defaultOptions.isEmpty() && !isNotDefaultModifier && !isFromDots) {
                            for (def in defaultOptions) {
                                if (def.modifierGroupId == group.modifierGroupId && def.modifierId == modifiers[i].modifierId) {
                                    group.isCheckByModifierId = HashMap()
                                    group.isCheckByModifierID = HashMap()
                                    list.clear()
                                    list.add(group.modifierGroupId!!)
                                    list.add(modifiers[i].modifierId!!)
                                    group.isCheckByModifierId!![group.mainGrupId!!] = list
                                    modifiers[i].isDefaultModifier = true
                                    modifiers[i].defaultOption = def
                                    break
                                } else {
                                    modifiers[i].isDefaultModifier = false
                                    modifiers[i].defaultOption = null
                                }
                            }
                        } else if (flag && maxit > 0 && !isNotDefaultModifier && !isFromDots) {
                            group.isCheckByModifierId = HashMap()
                            group.isCheckByModifierID = HashMap()
                            list.clear()
                            list.add(group.modifierGroupId!!)
                            list.add(modifiers[0].modifierId!!)
                            group.isCheckByModifierId!![group.mainGrupId!!] = list
                        }

                    }
                    if (flag && maxit > 0 && !isNotDefaultModifier && !isFromDots) {
                        group.isCheckByModifierId = HashMap()
                        group.isCheckByModifierID = HashMap()
                        list.clear()
                        list.add(group.modifierGroupId!!)
                        list.add(modifiers[0].modifierId!!)
                        group.isCheckByModifierId!![group.mainGrupId!!] = list
                    }

                        // With isFromDots, unsaved rows open with their popup shown; otherwise
                        // their popup is closed.
                        if (!isNotDefaultModifier) {
                            modifiers[i].showPopUp = isFromDots
                        }
                        items.add(
                            ItemCustomizeAdapter.ItemCustomizeRadioButton(
                                group,
                                modifiers[i],
                                salesItem,
                                menuItem
                            )
                        )

                } else {
                    //-----------------------------------------Default options are here---------------------------//
                    group.isRadioGroup = false
                    if (defaultOptions != null) {
                        // Check sub group: defaults are appended, group id first, to a fresh list,
                        // which then replaces whatever was stored under mainGrupId.
                        if (!defaultOptions.isEmpty() && !isNotDefaultModifier && !isFromDots) {
                            for (def in defaultOptions) {
                                if (def.modifierGroupId == group.modifierGroupId && def.modifierId == modifiers[i].modifierId) {
                                    if (list.isEmpty()) list.add(group.modifierGroupId!!)
                                    list.add(modifiers[i].modifierId!!)
                                    group.isCheckByModifierID!![group.mainGrupId!!] = list
                                    modifiers[i].isDefaultModifier = true
                                    modifiers[i].defaultOption = def
                                    break
                                } else {
                                    modifiers[i].isDefaultModifier = false
                                    modifiers[i].defaultOption = null
                                }
                            }
                        } else if(isFromHistory && !defaultOptions.isEmpty()) {
                            // Reached in history mode when defaults were blocked by isFromDots or
                            // by a saved pick. A default is added to the existing list unless
                            // setGroupsFromBasketHistory recorded it as removed.
                            for (def in defaultOptions) {
                                if (def.modifierGroupId == group.modifierGroupId && def.modifierId == modifiers[i].modifierId) {
                                    // Example: if history removed default 55, then 55 is flagged
                                    // as a default but stays unchecked, while a default 56 with
                                    // the list [7, 31] makes it [7, 31, 56].
                                    if(!Engine.idsToBeRemovedFromDefault.contains(modifiers[i].modifierId)) {
                                        if(!group.isCheckByModifierID!!.isEmpty()){
                                            for(mag in group.isCheckByModifierID!!.keys){
                                                if(group.mainGrupId == mag) {
                                                    val modList = group.isCheckByModifierID!![group.mainGrupId!!] as ArrayList<Int>
                                                    if(!modList.isEmpty()) {
                                                        // Only a list that belongs to this group, with its
                                                        // id at index 0, is extended; the break leaves the
                                                        // key loop.
                                                        if (modList[0] == group.modifierGroupId) {
                                                            val size = modList.size
                                                            modList.add(size,modifiers[i].modifierId!!)
                                                            group.isCheckByModifierID!![group.mainGrupId!!] = modList
                                                            modifiers[i].isDefaultModifier = true
                                                            modifiers[i].defaultOption = def
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }else{
                                            // When there is no list yet, a new one starts as
                                            // [group id, modifier id].
                                            list.add(0, group.modifierGroupId!!)
                                            list.add(modifiers[i].modifierId!!)
                                            group.isCheckByModifierID!![group.mainGrupId!!] = list
                                            modifiers[i].isDefaultModifier = true
                                            modifiers[i].defaultOption = def
                                        }
                                    }else{
                                        modifiers[i].isDefaultModifier = true
                                        modifiers[i].defaultOption = def
                                    }
                                }
                            }
                        }
                    }


                        if (!isNotDefaultModifier) {
                            modifiers[i].showPopUp = isFromDots
                        }
                        items.add(
                            ItemCustomizeAdapter.ItemCustomizeCheckButton(
                                group,
                                modifiers[i],
                                salesItem,
                                menuItem
                            )
                        )

                }
            }

        }
        return items
    }

    /**
     * Joins the menu modifiers of all the given groups in order. An empty input gives an empty
     * list, never null.
     */
    fun returnSubModifiers(subModifersGroup: List<ModifierGroup>): List<Modifier>? {
        val submodifiers: ArrayList<Modifier> = ArrayList<Modifier>()
        for (group in subModifersGroup) {
            submodifiers.addAll(OrderHelper.getModifiers(group.modifierGroupId!!))
        }
        return submodifiers
    }

    /**
     * Rebuilds the saved basket entries of mainGroup as Modifier trees, each with mainGroup's
     * mainGrupId as its modifierGroupId. Entries with no group, or with another main id or group
     * id, are skipped. createFromBasket must not return null for a matching entry.
     */
    private fun returnSubModifiers(
        modifiersFromBasket: ArrayList<BasketModifier>,
        mainGroup: ModifierGroup
    ): ArrayList<Modifier> {
        val submodifiers: ArrayList<Modifier> = ArrayList<Modifier>()
        if (!modifiersFromBasket.isEmpty()) {
            for (sm in modifiersFromBasket.indices) {
                if (modifiersFromBasket[sm].group != null) {
                    if (modifiersFromBasket[sm].group!!.mainGrupId == mainGroup.mainGrupId && modifiersFromBasket[sm].group?.modifierGroupId == mainGroup.modifierGroupId) {
                        val mod = OrderHelper.createFromBasket(modifiersFromBasket[sm])
                        mod?.modifierGroupId = mainGroup.mainGrupId
                        val subSub: Modifier? = recursiveReturnSubModifiers(
                            modifiersFromBasket[sm],
                            mod!!,
                            mainGroup
                        )
                        // recursiveReturnSubModifiers already added the returned modifier to
                        // mod.subModifiers, and the identity check keeps it from appearing twice.
                        if (subSub != null && mod.subModifiers.none { it === subSub }) {
                            mod.subModifiers.add(subSub)
                        }
                        submodifiers.add(mod)
                    }
                }
            }
        }

        return submodifiers
    }

    /**
     * Unlike returnSubModifiers, this matches on the main group id alone and returns only the
     * descendants of each entry, in one flat list.
     */
    private fun returnSubSubModifiers(
        modifiersFromBasket: ArrayList<BasketModifier>,
        mainGroup: ModifierGroup
    ): ArrayList<Modifier> {
        val submodifiers: ArrayList<Modifier> = ArrayList<Modifier>()
        if (!modifiersFromBasket.isEmpty()) {
            for (sm in modifiersFromBasket.indices) {
                if (modifiersFromBasket[sm].group != null) {
                    if (modifiersFromBasket[sm].group!!.mainGrupId == mainGroup.mainGrupId) {
                        checkSubModifiers(modifiersFromBasket[sm], submodifiers)
                    }

                }
            }
        }
        return submodifiers
    }

    /**
     * Appends each sub modifier copy, followed by its own descendants, to submodifiers and returns
     * that same list. Example: an entry with subs B (holding D) and C gives [B, D, C]. A null copy
     * is skipped, but its descendants are still added.
     */
    private fun checkSubModifiers(
        bModifier: BasketModifier,
        submodifiers: ArrayList<Modifier>
    ): ArrayList<Modifier> {
        var modifier: Modifier? = null
        if (!bModifier.subModifiers.isEmpty()) {
            bModifier.subModifiers.forEach { sm ->
                modifier = OrderHelper.createFromBasket(sm)
                if (modifier != null) {
                    submodifiers.add(modifier!!)
                }
                if (!sm.subModifiers.isEmpty()) {
                    checkSubModifiers(sm, submodifiers)
                }
            }
        }
        return submodifiers
    }
    //setting rbs on modifier group(getting saved modifiers from basket)
    private fun setupGroupsSubModifiersHistory(
        modifiersFromBasket: ArrayList<BasketModifier>,
        mainGroup: ModifierGroup
    ) {
        // An entry whose modifierGroupId equals this group's id gets the group attached first, so
        // the group check below can match it.
        if (!modifiersFromBasket.isEmpty()) {
            for (sm in modifiersFromBasket.indices) {
                if(modifiersFromBasket[sm].modifierGroupId == mainGroup.modifierGroupId) {
                    modifiersFromBasket[sm].group= mainGroup
                }
                if (modifiersFromBasket[sm].group != null) {
                    if (modifiersFromBasket[sm].group!!.mainGrupId == mainGroup.mainGrupId && modifiersFromBasket[sm].group?.modifierGroupId == mainGroup.modifierGroupId) {
                        recursiveSetupGroupsSubModifiersHistory(
                            modifiersFromBasket[sm],
                            mainGroup
                        )
                    }
                }
            }
        }
    }
    //setting rbs on modifier group(getting modifiers from basket)
    private fun setupGroupsSubModifiers(
        modifiersFromBasket: ArrayList<BasketModifier>,
        mainGroup: ModifierGroup
    ) {
        // For each saved entry of this group, makes sure its sub groups are registered, looks them
        // up under the main id and walks its tree to copy the saved maps onto them.
        if (!modifiersFromBasket.isEmpty()) {
            for (sm in modifiersFromBasket.indices) {
                if (modifiersFromBasket[sm].group != null) {
                    if (modifiersFromBasket[sm].group!!.mainGrupId == mainGroup.mainGrupId && modifiersFromBasket[sm].group?.modifierGroupId == mainGroup.modifierGroupId) {
                        checkForGroup(modifiersFromBasket[sm], mainGroup.mainGrupId)
                        val getGroups = OrderHelper.getSubGroups(
                            modifiersFromBasket[sm].modifierModifierGroups,
                            mainGroup.mainGrupId,
                            modifiersFromBasket[sm].modifierID
                        )
                        recursiveSetupGroupsSubModifiers(
                            modifiersFromBasket[sm],
                            mainGroup,
                            getGroups
                        )
                    }

                }
            }
        }
    }

    /**
     * Registers the entry's sub group with Engine only when getSubGroupsBasket finds none for this
     * group, main id and modifier, and tags the copy with modifierID. If the group lookup returns
     * null, nothing is registered.
     */
    private fun checkForGroupHistory(modifierGroupId: Int, mainGrupId: Int, modifierID: Int) {
        val getGroup = OrderHelper.getSubGroupsBasket(modifierGroupId,mainGrupId,modifierID)
        if (getGroup.isEmpty()) {
            val group = OrderHelper.getModifierGroupById(modifierGroupId, mainGrupId)
            if(group!=null) {
                val groupA = OrderHelper.createFromGroup(group)
                groupA.modifierId = modifierID
                Engine().addSubSubGroupInputs(groupA)
            }
        }
    }

    //checking for already available subgroup
    private fun checkForGroup(bModifier: BasketModifier, mainGrupId: Int) {
        // Registers sub groups only when none are found. They are derived from the entry's
        // modifierModifierGroups relative to its own group, which must then be non-null, and each
        // is tagged with its modifierID, as getSampleRows does for menu modifiers.
        val getGroup =
            OrderHelper.getSubGroups(bModifier.modifierModifierGroups, mainGrupId, bModifier.modifierID)
        if (getGroup.isEmpty()) {
            val mMods = OrderHelper.getSubModifierGroups(bModifier.modifierModifierGroups, bModifier.group!!)
            mMods.forEach { mod ->
                val group = OrderHelper.createFromGroup(mod)
                group.modifierId = bModifier.modifierID
                Engine().addSubSubGroupInputs(group)
            }
        }
    }

    /**
     * Gives each group that matches sm.group by main id and group id the saved entry's two pick
     * maps; both maps must be non-null on sm.group.
     */
    private fun setGroupsFromBasket(group: List<ModifierGroup>, sm: BasketModifier) {
        group.forEach { mG ->
            if (sm.group != null) {
                if (sm.group!!.mainGrupId == mG.mainGrupId && sm.group?.modifierGroupId == mG.modifierGroupId) {
                    mG.isCheckByModifierId = sm.group?.isCheckByModifierId!!
                    mG.isCheckByModifierID = sm.group?.isCheckByModifierID!!
                }
            }
        }
    }

    /**
     * Rebuilds selections for history entries, which carry no saved maps; a group counts as radio
     * when minimum and maximum are both 1. A radio call puts a fresh list under mainGrupId,
     * replacing what was there; a check call adds its id, once, to the list already there (or to a
     * new [modifierGroupId] list), so every saved pick of a check group is kept. A check entry with
     * modifierAction 2 is put in idsToBeRemovedFromDefault, so getSubSampleRows leaves its default
     * unchecked.
     */
    private fun setGroupsFromBasketHistory(group: List<ModifierGroup>, sm: BasketModifier) {
        group.forEach { mG ->
            val list: ArrayList<Int> = ArrayList<Int>()
            if (mG.maximumItems != null && mG.maximumItems!! == 1 && mG.minimumItems!=null && mG.minimumItems!! == 1) {
                if (sm.modifierAction != 2) {
                    list.clear()
                    list.add(mG.modifierGroupId!!)
                    list.add(sm.modifierID)
                    mG.isCheckByModifierId[mG.mainGrupId!!] = list
                }
            }else{
                    if (sm.modifierAction != 2) {
                        // A list already stored under mainGrupId is copied, and drop(1) skips its
                        // leading group id so that only modifier ids are compared. Example: [7,
                        // 31] with sm 33 gives [7, 31, 33], and sm 31 again leaves it unchanged.
                        list.addAll(mG.isCheckByModifierID[mG.mainGrupId!!] ?: listOf(mG.modifierGroupId!!))
                        if (!list.drop(1).contains(sm.modifierID)) list.add(sm.modifierID)
                        mG.isCheckByModifierID[mG.mainGrupId!!] = list
                    } else {
                        Engine.idsToBeRemovedFromDefault.add(sm.modifierID)
                    }
                }
        }
    }
}
