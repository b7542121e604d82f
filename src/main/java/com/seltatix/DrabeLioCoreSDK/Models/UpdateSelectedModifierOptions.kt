/*
 * Option holder for modifier updates; the nested-removal flag defaults to true.
 */
package com.seltatix.DrabeLioCoreSDK.Models

data class UpdateSelectedModifierOptions(val isRemoveNestedSelectionFlagOn: Boolean = true)
