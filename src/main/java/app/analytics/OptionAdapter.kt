package app.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

typealias OptionClick = (String) -> Unit

/**
 * Option Adapter to show selectable options
 */
class OptionAdapter(
    @LayoutRes
    private val layoutId: Int,
    private var items: List<String> = emptyList(),
    var onClick: OptionClick = { },
) :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * On create view holder the option item holder inflated
     *
     * @param parent the parent
     * @param viewType the view type
     * @return  OptionViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // The root view of layoutId must be a TextView, or this cast throws ClassCastException.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as TextView
        return OptionViewHolder(view)
    }

    /**
     * Bind view holder
     *
     * @param holder the holder
     * @param position the position
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // The onClick in effect at bind time is captured, so replacing onClick only reaches
        // holders bound afterwards.
        holder.bind(items[position], onClick)
    }

    /**
     * Gets item count
     *
     * @return actual item count
     */
    override fun getItemCount(): Int = items.size

    /**
     * Option view holder shows the option
     *
     * @param view the label
     */
    class OptionViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
        /**
         * Bind sets the option text and reports clicks on it
         *
         * @param state the option itself
         */
        fun bind(state: String, onClick: OptionClick) {
            view.text = state
            // The listener is replaced on every bind, so a recycled holder reports only the option
            // it currently shows.
            view.setOnClickListener {
                onClick(state)
            }
        }
    }
}
