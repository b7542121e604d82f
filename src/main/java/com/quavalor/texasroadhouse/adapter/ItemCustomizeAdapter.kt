/*
 * Shows the customization options of a menu item in a RecyclerView as three kinds of row: a header
 * for each modifier group, single-choice radio rows and multi-choice checkbox rows. Each list
 * entry's wrapper class picks its view type, which picks the inflated layout and holder, and
 * binding casts the entry back to that wrapper. Binding styles the texts, with one colour set for
 * the pop-up and another for the inline list, and fills calorie and price text from OrderHelper.
 * The holder's init then reads the current selection from the ModifierGroup's selection map and
 * wires the click handlers. A click adds any missing sub-group inputs through Engine, updates
 * Modifier.showPopUp and reports to the ButtonCheckChanges listener.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.ButtonCheckChanges
import com.quavalor.texasroadhouse.model.GroupInput
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.Modifier
import com.quavalor.texasroadhouse.model.ModifierGroup
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

import java.util.Locale

/**
 * isFromPopUp is held once here and passed into every bind, so all rows of one adapter share one
 * colour scheme. The listener is handed to every radio and checkbox holder.
 */
class ItemCustomizeAdapter(
    val list: List<ItemCustomizeView>,
    val context: Context,
    private val listener: ButtonCheckChanges,
    private val isFromPopUp: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants serve both as view types and as the values getItemId returns, so the three
     * when blocks and onCreateViewHolder must keep the same mapping.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_RADIO_BUTTON = 2
        const val TYPE_CHECK_BOX = 3
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The marker interface lets the one list mix headers and option rows; the entry's class alone
     * decides its row kind. Radio and checkbox entries carry the same four fields, and only mod
     * and item are read when binding.
     */
    interface ItemCustomizeView
    class TitleContainer(val item: ModifierGroup) : ItemCustomizeView
    class ItemCustomizeRadioButton(
        val mod: ModifierGroup,
        val item: Modifier,
        val salesItem: SalesItem,
        val menuItem: MenuItem
    ) : ItemCustomizeView

    class ItemCustomizeCheckButton(
        val mod: ModifierGroup,
        val item: Modifier,
        val salesItem: SalesItem,
        val menuItem: MenuItem
    ) : ItemCustomizeView

    /**
     * The id is the row kind, not the entry, so every row of the same kind gets the same id. Any
     * entry that is none of the three wrappers throws.
     */
    override fun getItemId(position: Int): Long {
        return when (list[position]) {
            is TitleContainer -> TYPE_TITLE.toLong()
            is ItemCustomizeRadioButton -> TYPE_RADIO_BUTTON.toLong()
            is ItemCustomizeCheckButton -> TYPE_CHECK_BOX.toLong()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The wrapper class of each entry must line up with the holder made in onCreateViewHolder,
     * because onBindViewHolder casts on this value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is TitleContainer -> TYPE_TITLE
            is ItemCustomizeRadioButton -> TYPE_RADIO_BUTTON
            is ItemCustomizeCheckButton -> TYPE_CHECK_BOX
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Dispatch uses the holder's view type rather than re-checking the entry. The casts below only
     * hold while the list is not changed between getItemViewType and binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_TITLE -> onBindTitle(holder, list[position] as TitleContainer, isFromPopUp)
            TYPE_RADIO_BUTTON -> onBindRadioButtonView(
                holder,
                list[position] as ItemCustomizeRadioButton,
                isFromPopUp
            )
            TYPE_CHECK_BOX -> onBindCheckView(
                holder,
                list[position] as ItemCustomizeCheckButton,
                isFromPopUp
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The fonts and price text are set here before init, so init's default-modifier override of
     * the price always lands last.
     */
    private fun onBindCheckView(
        holder: RecyclerView.ViewHolder,
        check: ItemCustomizeCheckButton,
        isFromPopUp: Boolean
    ) {
        (holder as CheckBoxHolder).apply {
            AppFont.setFontTypeBold(
                modifierNameCb, 13,
                if (isFromPopUp) "150F02" else "ffffff",
                AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                caloricCb, 13,
                if (isFromPopUp) "150F02" else "ffffff",
                AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                modifierPriceCb, 13,
                if (isFromPopUp) "150F02" else "ffffff",
                AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                dots, 15,
                "f1b332",
                AppFont.UniversLTPro55Roman
            )
            check.item.itemModifiers
            caloricCb.text = OrderHelper.getCaloricValue(check.item, check.mod)
            check.item.itemModifiers
            // itemModifiers must be non-null for every checkbox modifier, or binding throws.
            modifierPriceCb.text = OrderHelper.getPriceValue(
                check.item.itemModifiers!!,
                check.mod
            )
            // init reads the selection state and attaches the click handlers, so it runs again on
            // every rebind of a recycled holder.
            init(check.mod, check.item, listener, isFromPopUp)
        }

    }

    /**
     * This mirrors onBindCheckView for single-choice rows. Only the holder type and the click
     * behaviour set up in init differ.
     */
    private fun onBindRadioButtonView(
        holder: RecyclerView.ViewHolder,
        modifier: ItemCustomizeRadioButton,
        isFromPopUp: Boolean
    ) {
        (holder as RadioButtonHolder).apply {
            AppFont.setFontTypeBold(
                modifierName, 13,
                if (isFromPopUp) "150F02" else "ffffff",
                AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                caloric, 13,
                if (isFromPopUp) "150F02" else "ffffff",
                AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                modifierPrice, 13,
                if (isFromPopUp) "150F02" else "ffffff",
                AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(dots, 15, "f1b332", AppFont.UniversLTPro55Roman)
            modifier.item.itemModifiers
            caloric.text = OrderHelper.getCaloricValue(modifier.item, modifier.mod)
            modifier.item.itemModifiers
            // As with checkboxes, a null itemModifiers throws here.
            modifierPrice.text = OrderHelper.getPriceValue(
                modifier.item.itemModifiers!!,
                modifier.mod
            )
            init(modifier.mod, modifier.item, listener, isFromPopUp)
        }
    }

    /**
     * The group's modifierGroupId must be non-null. The modifiers it maps to decide whether the
     * calorie label is shown.
     */
    private fun onBindTitle(
        holder: RecyclerView.ViewHolder,
        item: TitleContainer,
        isFromPopUp: Boolean
    ) {
        (holder as TitleHolder).apply {
            val modifiers = OrderHelper.getModifiers(item.item.modifierGroupId!!)
            val caloricFromModifier =
                OrderHelper.getCaloricFromModifier(modifiers, item.item)
            // The pop-up branch never styles the description text, so it keeps its layout default
            // there.
            if (isFromPopUp) {
                AppFont.setFontTypeBold(title, 15, "150F02", AppFont.UniversLTPro65Bold)
                AppFont.setFontTypeBold(
                    caloric,
                    13,
                    "150F02",
                    AppFont.UniversLTPro55Roman
                )
            } else {
                AppFont.setFontTypeBold(title, 15, "f1b332", AppFont.UniversLTPro65Bold)
                AppFont.setFontTypeBold(
                    description,
                    13,
                    "f1b332",
                    AppFont.UniversLTPro55Roman
                )
                AppFont.setFontTypeBold(
                    caloric,
                    13,
                    "ffffff",
                    AppFont.UniversLTPro55Roman
                )
            }
            // caloricFromModifier becomes TitleHolder.init's showCaloric flag.
            init(item.item, caloricFromModifier, context)
        }
    }


    /**
     * Each view type inflates its own layout without attaching it to the parent, since
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            TYPE_TITLE -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.order_item_modifier_group, parent, false)
                TitleHolder(view)
            }
            TYPE_RADIO_BUTTON -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.order_item_modifier_rb, parent, false)
                RadioButtonHolder(view)
            }
            TYPE_CHECK_BOX -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.order_item_modifier_cb, parent, false)
                CheckBoxHolder(view)
            }
            else -> throw IllegalArgumentException()
        }
        return holder
    }


    /**
     * layoutDesc wraps both the description and the calorie label, so hiding it removes the whole
     * second line of the header.
     */
    class TitleHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.modifier_group_title)
        private var layoutDesc: LinearLayout = itemView.findViewById(R.id.layout_group_desc)
        var description: TextView = itemView.findViewById(R.id.modifier_group_desc)
        var caloric: TextView = itemView.findViewById(R.id.tv_caloric)
        /**
         * Every branch sets visibility explicitly, because a recycled header may still show the
         * state of an earlier group.
         */
        fun init(group: ModifierGroup, showCaloric: Boolean, context: Context) {
            // A non-empty displayName wins over name. If both are missing, the title becomes null.
            title.text =
                if (!group.displayName.isNullOrEmpty()) group.displayName!!.uppercase(Locale.getDefault()) else group.name?.uppercase(Locale.getDefault())
            val showDesc = !group.description.isNullOrEmpty()

            // The wrapper is hidden only when there is neither a description nor calories to show.
            // For example, an empty description with showCaloric true shows the wrapper, leaves
            // the description INVISIBLE so it keeps its space, and shows the calorie text.
            if (!showCaloric && !showDesc) {
                layoutDesc.visibility = View.GONE
            } else {
                layoutDesc.visibility = View.VISIBLE
                if (showDesc) {
                    description.visibility = View.VISIBLE
                    description.text = group.description!!.uppercase(Locale.getDefault())
                } else
                    description.visibility = View.INVISIBLE

                if (showCaloric) {
                    caloric.visibility = View.VISIBLE
                    caloric.text = context.getString(R.string.CalTxt)
                } else {
                    caloric.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Radio rows are single choice: the group's selection entry holds one chosen modifier id.
     */
    class RadioButtonHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var radioBtn: RadioButton = itemView.findViewById(R.id.modifier_rb)
        var modifierName: TextView = itemView.findViewById(R.id.modifier_name)
        var caloric: TextView = itemView.findViewById(R.id.modifier_caloric)
        var modifierPrice: TextView = itemView.findViewById(R.id.modifier_price)
        var dots: TextView = itemView.findViewById(R.id.dotsRb)
        /**
         * This is recomputed on each init and read later by the click lambdas, which run against
         * whatever modifier was bound last.
         */
        private var hasChildModifier = false
        fun init(
            group: ModifierGroup,
            modifier: Modifier,
            listener: ButtonCheckChanges,
            isFromPopUp: Boolean
        ) {

            modifierName.text = modifier.name
            // A null or empty modifierModifierGroups both count as having no child groups.
            hasChildModifier = modifier.modifierModifierGroups?.isNotEmpty() == true
            // The entry of the main group holds [modifierGroupId, selected modifierId]
            var selectedItemId = 0
            // The loop stops at the first key equal to mainGrupId, so it behaves as a single
            // lookup. If no such key exists, selectedItemId stays 0, meaning nothing is chosen.
            for (item in group.isCheckByModifierId.keys) {
                if (item != null) {
                    if (group.mainGrupId == item) {

                        val list = group.isCheckByModifierId[group.mainGrupId]!!
                        // The entry counts only if it belongs to this group. For example, an entry
                        // of [12, 45] for a group with modifierGroupId 12 selects modifier 45,
                        // while for group 13 nothing is selected.
                        if ((list[0] as Number).toInt() == group.modifierGroupId) {
                            selectedItemId = (list[1] as Number).toInt()
                        }
                        break
                    }
                }
            }

            // The sibling modifiers of this group are looked up once per bind and passed to the
            // listener on every click.
            val modifierList = OrderHelper.getModifiers(group.modifierGroupId!!)

            // With selectedItemId 0, no row is checked unless a modifier's id is itself 0.
            radioBtn.isChecked = modifier.modifierId == selectedItemId
            // showPopUp is written back into the shared Modifier, so it is true only for the
            // chosen row that has child groups.
            modifier.showPopUp = if (hasChildModifier)
                selectedItemId == modifier.modifierId
            else
                false

            // Because showPopUp needs child groups, a modifier with only subModifiers never shows
            // the dots. For example, a chosen modifier with subModifiers but no child groups keeps
            // the dots GONE.
            if (hasChildModifier || modifier.subModifiers.size > 0) {
                if (selectedItemId == modifier.modifierId && modifier.showPopUp)
                    dots.visibility = View.VISIBLE
                else dots.visibility = View.GONE
            } else dots.visibility = View.GONE

            // A row click does something only on the chosen row with child groups. selectedItemId
            // was captured at bind time, but showPopUp is read from the model when the click
            // happens.
            itemView.setOnClickListener {
                if (hasChildModifier) {
                    if (selectedItemId != 0) {
                        if (modifier.showPopUp) {
                            if (hasChildModifier) {
                                // Sub-group inputs are added only when none exist yet for this
                                // main group and modifier, so repeated clicks do not add them
                                // twice.
                                if (OrderHelper.getSubGroups(
                                        modifier.modifierModifierGroups,
                                        group.mainGrupId, modifier.modifierId!!
                                    ).isEmpty()
                                ) {
                                    for (subItem in OrderHelper.getSubModifierGroups(
                                        modifier.modifierModifierGroups,
                                        group
                                    )) {
                                        val mod = OrderHelper.createFromGroup(subItem)
                                        mod.modifierId = modifier.modifierId!!
                                        Engine().addSubSubGroupInputs(mod)
                                    }
                                }
                            }
                            // The true flag marks a row click, which tells it apart from the radio
                            // button's own click that passes false.
                            listener.onRadioBtnCheckChanges(
                                modifier.modifierModifierGroups, modifierList,
                                true, modifier, isFromPopUp, hasChildModifier, group
                            )
                        }
                    }
                }
            }
            // A default modifier shows a zero price, overriding the value set in
            // onBindRadioButtonView just before init.
            if (modifier.isDefaultModifier) {
                modifierPrice.text = OrderHelper.priceFormat(0.0)
            }
            // The radio click always reaches the listener, even for the already chosen modifier.
            // Only modifiers with child groups first add their missing sub-group inputs.
            radioBtn.setOnClickListener {
                if (hasChildModifier) {
                    if (OrderHelper.getSubGroups(
                            modifier.modifierModifierGroups,
                            group.mainGrupId, modifier.modifierId!!
                        ).isEmpty()
                    ) {
                        for (subItem in OrderHelper.getSubModifierGroups(
                            modifier.modifierModifierGroups,
                            group
                        )) {
                            val mod = OrderHelper.createFromGroup(subItem)
                            mod.modifierId = modifier.modifierId!!
                            Engine().addSubSubGroupInputs(mod)
                        }
                    }

                }

                listener.onRadioBtnCheckChanges(
                    modifier.modifierModifierGroups,
                    modifierList,
                    false, modifier, isFromPopUp, hasChildModifier, group
                )
            }
        }
    }

    /**
     * Checkbox rows are multiple choice: the group's entry holds the group id followed by every
     * chosen modifier id.
     */
    class CheckBoxHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var checkBox: CheckBox = itemView.findViewById(R.id.modifier_cb)
        var modifierNameCb: TextView = itemView.findViewById(R.id.modifier_name_cb)
        var caloricCb: TextView = itemView.findViewById(R.id.modifier_caloric_cb)
        var modifierPriceCb: TextView = itemView.findViewById(R.id.modifier_price_cb)
        var dots: TextView = itemView.findViewById(R.id.dots)
        private var hasChildModifier = false
        fun init(
            group: ModifierGroup,
            modifier: Modifier,
            listener: ButtonCheckChanges,
            isFromPopUp: Boolean
        ) {
            modifierNameCb.text = modifier.name
            var isCheck = false
            // This GroupInput exists only to supply the selected count and the maximum check used
            // in the checkbox click below.
            val item = GroupInput(group)
            val modifierList = OrderHelper.getModifiers(group.modifierGroupId!!)
            // This reads isCheckByModifierID, a map separate from the radio rows'
            // isCheckByModifierId. An empty entry is skipped rather than indexed.
            for (selected in group.isCheckByModifierID.keys) {
                if (selected != null) {
                    if (group.mainGrupId == selected) {
                        val selectedItems = group.isCheckByModifierID[group.mainGrupId]!!
                        if (selectedItems.isNotEmpty() && (selectedItems[0] as Number).toInt() == group.modifierGroupId) {
                            // Everything after the group id is a chosen id. For example, with [12,
                            // 45, 47] and group 12, modifier 47 is checked and modifier 46 is not.
                            if (selectedItems.drop(1).contains(modifier.modifierId)) {
                                isCheck = true

                                break
                            }
                        }
                    }

                }
            }
            // isCheck is also captured by the checkbox click below, so that click acts on the
            // state at bind time.
            checkBox.isChecked = isCheck

            hasChildModifier = modifier.modifierModifierGroups?.isNotEmpty() == true

            // Unlike radio rows, any modifier with subModifiers gets showPopUp true even when
            // unchecked.
            modifier.showPopUp = (hasChildModifier && checkBox.isChecked) || modifier.subModifiers.size > 0
            // The dots need the box checked as well. For example, an unchecked modifier with
            // subModifiers has showPopUp true but keeps the dots GONE.
            if (hasChildModifier || modifier.subModifiers.size > 0) {
                if (checkBox.isChecked && modifier.showPopUp)
                    dots.visibility = View.VISIBLE
                else dots.visibility = View.GONE
            } else dots.visibility = View.GONE

            // Sub-group inputs are added on every row click of a modifier with child groups,
            // before showPopUp is checked. The listener is called only when showPopUp is true, and
            // the final true marks the call as coming from the row.
            itemView.setOnClickListener {
                if (hasChildModifier) {

                    if (OrderHelper.getSubGroups(
                            modifier.modifierModifierGroups,
                            group.mainGrupId, modifier.modifierId!!
                        ).isEmpty()
                    ) {
                        for (subItem in OrderHelper.getSubModifierGroups(
                            modifier.modifierModifierGroups,
                            group
                        )) {
                            val mod = OrderHelper.createFromGroup(subItem)
                            mod.modifierId = modifier.modifierId!!
                            Engine().addSubSubGroupInputs(mod)
                        }
                    }
                }
                if (modifier.showPopUp) {
                    listener.onCheckBoxCheck(
                        modifier.modifierModifierGroups,
                        modifierList, true, modifier,
                        isFromPopUp, hasChildModifier, group, true
                    )
                }
            }
            // The count is taken at bind time and compared against the group's maximum when the
            // box is clicked.
            val count = item.selectedItemCountCb
            // A default modifier shows a zero price, replacing the text from onBindCheckView.
            if (modifier.isDefaultModifier) {
                modifierPriceCb.text = OrderHelper.priceFormat(0.0)
            }
            checkBox.setOnClickListener {
                // A box that was checked at bind time is unchecked: showPopUp is cleared on the
                // shared model and the listener gets false.
                if (isCheck) {
                    if (modifier.showPopUp) modifier.showPopUp =
                        false
                    listener.onCheckBoxCheck(
                        modifier.modifierModifierGroups,
                        modifierList, false, modifier,
                        isFromPopUp, hasChildModifier, group, false
                    )
                } else {
                    // Checking adds missing sub-group inputs first, so they exist before the
                    // listener runs.
                    if (hasChildModifier) {
                        if (OrderHelper.getSubGroups(
                                modifier.modifierModifierGroups,
                                group.mainGrupId, modifier.modifierId!!
                            ).isEmpty()
                        ) {
                            for (subItem in OrderHelper.getSubModifierGroups(
                                modifier.modifierModifierGroups,
                                group
                            )) {
                                val mod = OrderHelper.createFromGroup(subItem)
                                mod.modifierId = modifier.modifierId!!
                                Engine().addSubSubGroupInputs(mod)
                            }
                        }
                    }
                    // checkMaximumItems on the bind-time count decides whether the listener is
                    // told true or false. The sub-group inputs added above stay either way.
                    if (item.checkMaximumItems(count)) {
                        listener.onCheckBoxCheck(
                            modifier.modifierModifierGroups,
                            modifierList, true, modifier,
                            isFromPopUp, hasChildModifier, group, false
                        )
                    } else {
                        listener.onCheckBoxCheck(
                            modifier.modifierModifierGroups,
                            modifierList,
                            false, modifier, isFromPopUp, hasChildModifier, group, false
                        )
                    }
                }
            }
        }
    }
}
