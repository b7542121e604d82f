package delegate

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter for one value of type T, shown as one row: createViewHolder makes the
 * row's holder and bind fills it with the current items. Setting items redraws the row.
 */
open class DelegateAdapter<T, VH : DelegateAdapter.DelegateViewHolder>(
    private val createViewHolder: (ViewGroup, Int) -> VH,
    private val bind: (T, VH) -> Unit,
    initialItems: T
) : RecyclerView.Adapter<VH>() {

    var items: T = initialItems
        @JvmName("items") get
        @SuppressLint("NotifyDataSetChanged")
        @JvmName("items") set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getItems(): T = items

    fun setItems(value: T) {
        items = value
    }

    // invoke names the property: a plain call would take the adapter's own createViewHolder, which calls back here.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createViewHolder.invoke(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = bind(items, holder)

    override fun getItemCount(): Int = 1

    open class DelegateViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
