/*
 * GroupInput wraps one ModifierGroup. It checks how many of the group's modifiers a user has
 * picked and turns the picked or default ones into BasketModifier objects. Selection state comes
 * from the group's isCheckByModifierId entries for radio groups and its isCheckByModifierID
 * entries for other groups. Each is matched by mainGrupId, and its list value starts with a
 * modifier group id followed by modifier ids. The check methods take a count from the caller and
 * report failure through lastErrorMessage. getUnselectedDefaultModifiers recurses into sub groups
 * and appends to the shared Engine.defOptionIds and Engine.defaultOptions collections, so defaults
 * registered while handling a parent modifier are visible when its sub groups are processed.
 */
package com.quavalor.texasroadhouse.model

import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

/**
 * Represents a group input.
 */
class GroupInput(modGroup: ModifierGroup) {

    /**
     * The modifier group.
     */
    var modGroup: ModifierGroup = modGroup

    /**
     * The last error message.
     */
    var lastErrorMessage: String? = null

    /**
     * Returns the modifiers of [result] that are not yet in [current]
     * (matched by modifier id and modifier group id).
     */
    private fun addNewModifier(current: List<BasketModifier>, result: List<BasketModifier>): ArrayList<BasketModifier> {
        // A result entry is kept only when no entry in current has both the same modifierID and
        // the same modifierGroupId. For example, modifier 5 in group 3 is kept even if current
        // holds modifier 5 in group 2. Duplicates inside result itself are not compared with each
        // other, so both copies would be kept.
        var modifiers = ArrayList<BasketModifier>()
        for (toBeAdded in result) {
            var found = false
            // This loop variable shadows the parameter, but the loop still runs over the current
            // parameter list.
            for (current in current) {
                if (toBeAdded.modifierID == current.modifierID && toBeAdded.modifierGroupId == current.modifierGroupId) {
                    found = true
                    break
                }
            }
            if (!found) {
                modifiers.add(toBeAdded)
            }
        }
        return modifiers
    }

    /**
     * Creates a basket modifier from the given modifier.
     */
    private fun createFrom(mod: Modifier): BasketModifier {
        // The result is built from this.modGroup, not from any group passed to
        // getUnselectedDefaultModifiers, which overwrites group and modifierGroupId afterwards.
        // Nullable source fields are copied only when set, so the BasketModifier defaults stay in
        // place otherwise.
        var basketModifier = BasketModifier()
        basketModifier.isModifierSetup = false
        basketModifier.group = this.modGroup
        if (basketModifier.group != null)
            basketModifier.group?.isRadioGroup = this.modGroup.isRadioGroup
        if (mod.itemModifiers != null)
            basketModifier.itemModifiers = mod.itemModifiers

        // Throws NullPointerException when the wrapped group has no id.
        basketModifier.modifierGroupId = modGroup.modifierGroupId!!
        // The default option is carried over only for modifiers flagged as default.
        if (mod.isDefaultModifier && mod.defaultOption != null)
            basketModifier.defaultOption = mod.defaultOption

        if (mod.modifierId != null)
            basketModifier.modifierID = mod.modifierId!!
        if (mod.POSItemId != null)
            basketModifier.POSItemId = mod.POSItemId!!
        if (mod.externalReferenceId != null)
            basketModifier.externalReferenceId = mod.externalReferenceId!!
        if (mod.name != null)
            basketModifier.name = mod.name!!
        if (mod.displayName != null)
            basketModifier.displayName = mod.displayName!!
        if (mod.description != null)
            basketModifier.description = mod.description!!
        if (mod.baseImageName != null)
            basketModifier.baseImageName = mod.baseImageName!!
        basketModifier.isVisible = mod.isVisible
        basketModifier.isFirst = mod.isFirst
        basketModifier.showPopUp = mod.showPopUp
        basketModifier.isDefaultModifier = mod.isDefaultModifier
        if (mod.modifierModifierGroups != null)
            basketModifier.modifierModifierGroups = mod.modifierModifierGroups
        // Sub group ids are collected so getUnselectedDefaultModifiers can fetch the nested groups
        // later. Nested groups without an id are skipped.
        if (mod.modifierModifierGroups != null) {
            for (modGroup in mod.modifierModifierGroups!!) {
                if (modGroup.modifierGroupId != null)
                    basketModifier.modifierModifierGroupIds.add(modGroup.modifierGroupId!!)
            }
        }

        // Callers in this class later reset modifierAction to 0 or 2.
        basketModifier.modifierAction = mod.modifierAction
        if (mod.defaultOptions != null)
            basketModifier.defaultOptions = mod.defaultOptions

        return basketModifier
    }

    /**
     * Checks the maximum items.
     *
     * @return false and sets [lastErrorMessage] when the maximum is reached
     */
    fun checkMaximumItems(selected: Int): Boolean {
        // A missing maximum, or one below 1, means there is no upper limit. The check fails at
        // equality, so it tells whether one more pick is allowed. With a maximum of 2, selected 1
        // passes and selected 2 fails.
        if (this.modGroup.maximumItems != null && this.modGroup.maximumItems?.toInt()!! >= 1) {
            val maximum = this.modGroup.maximumItems!!
            if (selected >= maximum.toInt()) {
                lastErrorMessage = "Please CHOOSE AT MOST " + this.modGroup.maximumItems + " " + "from " + this.modGroup.name?.uppercase()
                return false
            }
        }
        return true
    }

    /**
     * Checks the minimum items.
     *
     * @return false and sets [lastErrorMessage] when fewer than the minimum are selected
     */
    fun checkMinimumItems(selected: Int): Boolean {
        // A missing or zero minimum means nothing is required. With a minimum of 1, selected 0
        // fails and selected 1 passes.
        if (this.modGroup.minimumItems != null && this.modGroup.minimumItems?.toInt()!! > 0) {
            val min = this.modGroup.minimumItems!!
            if (selected < min) {
                lastErrorMessage = "Please CHOOSE " + this.modGroup.minimumItems + " " + "from " + this.modGroup.name?.uppercase()
                return false
            }
        }
        return true
    }

    /**
     * Gets the selected item count cb.
     *
     * @return number of selected modifiers in this group
     */
    val selectedItemCountCb: Int get() {
        // Counts the group's modifiers, as returned by OrderHelper, that the stored selection
        // marks as chosen.
        var selected = 0
        for (item in OrderHelper.getModifiers(this.modGroup.modifierGroupId!!)) {
            if (this.modGroup.isRadioGroup) {
                // For a radio group, the matching entry's list holds the group id at index 0 and
                // the chosen modifier id at index 1. If no entry matches, modId stays 0, and
                // modifiers with id 0 are then counted as chosen. The value must be an ArrayList
                // of Ints with at least two elements, or the casts and index access throw.
                var modId = 0
                for ((key, value) in this.modGroup.isCheckByModifierId) {
                    if (key != null && this.modGroup.mainGrupId == key) {
                        var grpConfig = value as ArrayList<*>
                        if (grpConfig[0] as Int == this.modGroup.modifierGroupId) {
                            modId = grpConfig[1] as Int
                            break
                        }
                    }
                }
                if (item.modifierId != null && modId == item.modifierId)
                    selected += 1
            } else {
                // For other groups, the list is the group id followed by every chosen modifier id.
                // With [7, 11, 12] for group 7, modifiers 11 and 12 are each counted once.
                for ((key, value) in this.modGroup.isCheckByModifierID) {
                    if (key != null && this.modGroup.mainGrupId == key) {
                        var grpConfig = value as ArrayList<*>
                        if (grpConfig.isNotEmpty()) {
                            if (grpConfig[0] as Int == this.modGroup.modifierGroupId && grpConfig.drop(1).contains(item.modifierId))
                                selected += 1
                        }
                    }
                }
            }
        }

        return selected
    }

    /**
     * Gets the selected item count rb.
     *
     * @return number of selected modifiers in this group
     */
    val selectedItemCountRb: Int get() {
        // Computes the same count as selectedItemCountCb.
        var selected = 0
        // Any change to the selection rules has to be made both here and in selectedItemCountCb,
        // or the two counts will differ.
        for (item in OrderHelper.getModifiers(this.modGroup.modifierGroupId!!)) {
            if (this.modGroup.isRadioGroup) {
                var modId = 0
                for ((key, value) in this.modGroup.isCheckByModifierId) {
                    if (key != null && this.modGroup.mainGrupId == key) {
                        var grpConfig = value as ArrayList<*>
                        if (grpConfig[0] as Int == this.modGroup.modifierGroupId) {
                            modId = grpConfig[1] as Int
                            break
                        }
                    }
                }
                if (item.modifierId != null && modId == item.modifierId)
                    selected += 1
            } else {
                for ((key, value) in this.modGroup.isCheckByModifierID) {
                    if (key != null && this.modGroup.mainGrupId == key) {
                        var grpConfig = value as ArrayList<*>
                        if (grpConfig.isNotEmpty()) {
                            if (grpConfig[0] as Int == this.modGroup.modifierGroupId && grpConfig.drop(1).contains(item.modifierId))
                                selected += 1
                        }
                    }
                }
            }
        }

        return selected
    }

    /**
     * Gets the selected and default modifiers of the given group as basket modifiers,
     * including the default modifiers of their sub groups.
     */
    fun getUnselectedDefaultModifiers(modGroup: ModifierGroup): List<BasketModifier> {
        // Only chosen modifiers, plus unchosen ones that have a default option, are returned.
        // Other modifiers are skipped through continue.
        var modifierArray = ArrayList<BasketModifier>()
        val modifiers = OrderHelper.getModifiers(modGroup.modifierGroupId!!)
        // Counts down the free picks. The first freeModifiers chosen non-radio modifiers get
        // freeQuantity 1. With freeModifiers 1 and two chosen modifiers, only the first is free.
        // The unwrap at the decrement throws if freeModifiers is null and a chosen modifier is
        // reached.
        var remainingFree: Int? = modGroup.freeModifiers
        for (item in modifiers) {
            // createFrom fills in this.modGroup's values, so the branches below reassign group and
            // modifierGroupId for the group actually passed in.
            var modifier = createFrom(item)
            // A radio group returns only the single modifier whose id matches the stored choice,
            // using the same lookup as selectedItemCountCb.
            if (modGroup.isRadioGroup) {
                var modifierId = 0
                for ((key, value) in modGroup.isCheckByModifierId) {
                    if (key != null && modGroup.mainGrupId == key) {
                        var grpConfig = value as ArrayList<*>
                        if (grpConfig[0] as Int == modGroup.modifierGroupId) {
                            modifierId = grpConfig[1] as Int
                            break
                        }
                    }
                }
                if (item.modifierId == null || modifierId != item.modifierId)
                    continue
                modifier.group = modGroup
                modifier.modifierAction = 0
                // A modifier that carries a default option is priced at 0.0. Any other modifier is
                // priced through OrderHelper.getPriceValue.
                if (item.defaultOption != null) {
                    modifier.orderPrice = 0.0
                    modifier.defaultOption = item.defaultOption
                } else
                    modifier.orderPrice = OrderHelper.getPriceValue(item, modGroup)

                modifier.modifierGroupId = modGroup.modifierGroupId!!
                modifier.quantity = 1

                // Sub groups are kept only when they share the parent's mainGrupId and are listed
                // in the modifier's sub group ids. The modifier's defaultOptions are pushed into
                // Engine before recursing, so the recursive call can treat those ids as defaults
                // in its unchosen branch.
                if (modifier.modifierModifierGroupIds.isNotEmpty()) {
                    // get sub groups default child modifiers
                    val subGroups = OrderHelper.getSubGroupsByIds(
                        modifier.modifierModifierGroupIds,
                        modGroup.mainGrupId, modifier.modifierID
                    )
                    for (subGroup in subGroups) {
                        if (subGroup.mainGrupId == modGroup.mainGrupId) {
                            if (modifier.modifierModifierGroupIds.contains(subGroup.modifierGroupId!!)) {
                                if (modifier.defaultOptions != null) {
                                    if (modifier.defaultOptions!!.isNotEmpty()) {
                                        for (model in modifier.defaultOptions!!) {
                                            Engine.defOptionIds.add(model.modifierId)
                                            Engine.defaultOptions.add(model)
                                        }
                                    }
                                }
                                val unselectedDefaultModifiers = getUnselectedDefaultModifiers(subGroup)
                                // Merging through addNewModifier stops a modifier returned by more
                                // than one sub group from being added twice to subModifiers.
                                val list = addNewModifier(modifier.subModifiers, unselectedDefaultModifiers)
                                modifier.subModifiers.addAll(list)
                            }
                        }
                    }
                }
            } else {
                modifier.group = modGroup
                var selectedModifier = false
                // A modifier counts as chosen when the matching entry's list starts with this
                // group's id and contains the modifier id after it.
                for ((key, value) in modGroup.isCheckByModifierID) {
                    if (key != null && modGroup.mainGrupId == key) {
                        var grpConfig = value as ArrayList<*>
                        if (grpConfig.isNotEmpty()) {
                            if (grpConfig[0] as Int == modGroup.modifierGroupId && grpConfig.drop(1).contains(item.modifierId))
                                selectedModifier = true
                        }
                    }
                }

                if (selectedModifier) {
                    modifier.modifierAction = 0
                    modifier.modifierGroupId = modGroup.modifierGroupId!!
                    if (item.defaultOption != null) {
                        modifier.orderPrice = 0.0
                        modifier.defaultOption = item.defaultOption
                    } else
                        modifier.orderPrice = OrderHelper.getPriceValue(item, modGroup)

                    modifier.modifierGroupId = modGroup.modifierGroupId!!
                    modifier.quantity = 1
                    if (remainingFree!! > 0) {
                        modifier.freeQuantity = 1
                        remainingFree--
                    }

                    // Uses the same sub group recursion as the radio branch, including pushing
                    // this modifier's defaultOptions into Engine before the nested call.
                    if (modifier.modifierModifierGroupIds.isNotEmpty()) {
                        // get sub groups default child modifiers
                        val subGroups = OrderHelper.getSubGroupsByIds(
                            modifier.modifierModifierGroupIds,
                            modGroup.mainGrupId, modifier.modifierID
                        )
                        for (subGroup in subGroups) {
                            if (subGroup.mainGrupId == modGroup.mainGrupId) {
                                if (modifier.modifierModifierGroupIds.contains(subGroup.modifierGroupId!!)) {
                                    if (modifier.defaultOptions != null) {
                                        if (modifier.defaultOptions!!.isNotEmpty()) {
                                            for (model in modifier.defaultOptions!!) {
                                                Engine.defOptionIds.add(model.modifierId)
                                                Engine.defaultOptions.add(model)
                                            }
                                        }
                                    }
                                    val unselectedDefaultModifiers = getUnselectedDefaultModifiers(subGroup)
                                    val list = addNewModifier(modifier.subModifiers, unselectedDefaultModifiers)
                                    modifier.subModifiers.addAll(list)
                                }
                            }
                        }
                    }
                } else {
                    // An unchosen modifier is still returned at quantity 1 when it has its own
                    // default option, or when a parent registered its id in Engine.defOptionIds.
                    // In the second case, it is flagged as default and its option is looked up by
                    // modifier id.
                    if (modifier.defaultOption != null && !selectedModifier) {
                        modifier.modifierGroupId = modGroup.modifierGroupId!!
                        modifier.quantity = 1
                    } else if (Engine.defOptionIds.isNotEmpty() && !selectedModifier && Engine.defOptionIds.contains(modifier.modifierID)) {
                        modifier.modifierGroupId = modGroup.modifierGroupId!!
                        modifier.quantity = 1
                        modifier.isDefaultModifier = true
                        modifier.defaultOption = OrderHelper.getDefaultOption(modifier.modifierID)
                    } else
                        continue

                    // Action 2 marks defaults that were added without being chosen. Chosen
                    // modifiers keep action 0.
                    modifier.modifierAction = 2
                }
            }

            modifierArray.add(modifier)
        }

        return modifierArray
    }
}
