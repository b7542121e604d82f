/*
 * Shows a grid of options, either colour circles or vehicle types, and keeps one selected
 * position. A tap on a row or a call to selectByName goes through selectAt, which stores the index
 * in selection, rebinds every row and then calls the listener. Each bind reads that shared
 * selection to light the chosen row and dim the rest. Before any choice is made, all rows show at
 * full opacity.
 */
package app.elvetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ElvetroGridItemBinding

class OptionAdapter(
    private val data: List<OptionItem>,
    private val onOptionSelectedListener: () -> Unit,
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * Starts as NoSelection and changes only in selectAt, so callers read it here but set it by
     * tapping or through selectByName.
     */
    var selection: SelectionState = SelectionState.NoSelection
        private set

    /**
     * Looks up the selected item in data and returns its name. An empty string means nothing is
     * selected.
     */
    val selectedName: String
        get() = when (val state = selection) {
            is SelectionState.SelectedOption -> when (val item = data[state.selectedOptionIndex]) {
                is CircleColor -> item.name
                is VehicleType -> item.name
                else -> ""
            }
            is SelectionState.NoSelection -> ""
        }

    /**
     * Null when nothing is chosen, so comparing it with a bound position is false for every row.
     */
    private val selectedIndex: Int?
        get() = when (val state = selection) {
            is SelectionState.SelectedOption -> state.selectedOptionIndex
            is SelectionState.NoSelection -> null
        }

    /**
     * The Empty circle is a placeholder: it is shown without a label, and selectAt refuses to
     * select it.
     */
    private fun isEmptyItem(item: CircleColor): Boolean =
        item == CircleColor.Empty

    inner class OptionViewHolder(private val binding: ElvetroGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // The position is read at click time, not captured at bind, because rows are
                // reused. NO_POSITION means the holder is no longer tied to an item, so the tap is
                // dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) selectAt(position)
            }
        }

        fun bindOption(option: OptionItem) {
            when (option) {
                is CircleColor -> {
                    binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            option.color
                        )
                    )
                    binding.label.text = if (isEmptyItem(option)) "" else option.name
                }
                is VehicleType -> {
                    binding.label.text = option.name
                    binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            option.drawable
                        )
                    )
                }
            }

            when (selection) {
                is SelectionState.SelectedOption -> {
                    // binding.root is the itemView given to the ViewHolder, so the next line reads
                    // the flag set here. For example, with index 2 selected, row 2 gets alpha 1.0
                    // and every other row gets 0.5.
                    binding.root.isSelected = selectedIndex == bindingAdapterPosition
                    itemView.alpha = if (itemView.isSelected) 1.0f else 0.5f
                }
                is SelectionState.NoSelection -> {
                    // With no choice made yet, no row is dimmed.
                    itemView.isSelected = false
                    itemView.alpha = 1.0f
                }
            }
        }
    }

    /**
     * Position must be within data. The index is stored before any rows are rebound, so the bind
     * sees the new state, and the listener runs last. A tap on the Empty circle changes nothing
     * and fires no callback.
     */
    private fun selectAt(position: Int) {
        when (val option = data[position]) {
            is CircleColor -> {
                if (option != CircleColor.Empty) {
                    selection = SelectionState.SelectedOption(position)
                    // Rebinds every row, because the old selected row must dim as well as the new
                    // one lighting up.
                    notifyDataSetChanged()
                    onOptionSelectedListener()
                }
            }
            is VehicleType -> {
                selection = SelectionState.SelectedOption(position)
                notifyDataSetChanged()
                onOptionSelectedListener()
            }
        }
    }

    /**
     * The type of the first item decides which valueOf parses the name, and an empty list returns
     * at once. A valid name missing from data gives index -1 and is skipped. An unknown name makes
     * valueOf throw IllegalArgumentException, which is swallowed.
     */
    fun selectByName(value: String) {
        try {
            val index = when (data.firstOrNull()) {
                is CircleColor -> data.indexOf(CircleColor.valueOf(value))
                is VehicleType -> data.indexOf(VehicleType.valueOf(value))
                else -> return
            }
            if (index >= 0) selectAt(index)
        } catch (_: IllegalArgumentException) {
            // Unknown option name - ignore
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ElvetroGridItemBinding.inflate(LayoutInflater.from(parent.context))
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // bindOption also applies the current selection, so every rebind refreshes highlighting.
        holder.bindOption(data[position])
    }

    override fun getItemCount() = data.size
}
