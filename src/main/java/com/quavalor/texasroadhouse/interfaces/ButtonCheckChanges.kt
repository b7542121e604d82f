/*
 * Callback contract through which a modifier selection view reports radio-button and checkbox
 * state changes, passing the affected lists, group and flags.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.Modifier
import com.quavalor.texasroadhouse.model.ModifierGroup
import com.quavalor.texasroadhouse.model.ModifierModifierGroup

interface ButtonCheckChanges {
    fun onRadioBtnCheckChanges(
        category: List<ModifierModifierGroup>?,
        modifierGroup: List<Modifier>,
        state: Boolean,
        modifier: Modifier,
        fromPopUp: Boolean,
        hasSecondModifierGroup: Boolean,
        group: ModifierGroup
    )

    /**
     * Takes the same parameters as onRadioBtnCheckChanges plus a trailing other flag; only
     * category may be null.
     */
    fun onCheckBoxCheck(
        category: List<ModifierModifierGroup>?,
        modifierGroup: List<Modifier>,
        state: Boolean,
        modifier: Modifier,
        fromPopUp: Boolean,
        hasSecondModifierGroup: Boolean,
        group: ModifierGroup,
        other: Boolean
    )
}
