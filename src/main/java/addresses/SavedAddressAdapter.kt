/*
 * Shows a list of DeliveryAddress rows in a RecyclerView, one ItemAddressBinding per row. setItems
 * replaces the whole backing list and triggers a full rebind. onBindViewHolder then hands each
 * address to AddressViewHolder.bind, which fills the text views and wires the row's removeText
 * click to the listener given at construction.
 */
package addresses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemAddressBinding
import app.location.DeliveryAddress
import com.quavalor.texasroadhouse.R

class SavedAddressAdapter internal constructor(val listener: AddressSelectionListener) :
    RecyclerView.Adapter<SavedAddressAdapter.AddressViewHolder>() {
    /**
     * The adapter's own copy of what setItems received, so later changes to the caller's list
     * don't reach the rows until setItems is called again.
     */
    private val items = mutableListOf<DeliveryAddress>()

    interface AddressSelectionListener {
        fun onAddressSelected(address: DeliveryAddress)
    }
    inner class AddressViewHolder(private val binding: ItemAddressBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DeliveryAddress){
            // Set again on every bind, so a recycled holder reports the address it now shows, not
            // one from an earlier position.
            binding.removeText.setOnClickListener {listener.onAddressSelected(data)}
            binding.nameText.text = data.streetAddress
            binding.addressText.text = String.format(itemView.resources.getString(R.string.my_saved_addresses_format), data.city, data.zipCode)
            // An empty building string hides the view, so rows without one take no extra space.
            binding.buildingText.isVisible = data.building.isNotEmpty()
            binding.buildingText.text = data.building
        }
    }

    internal fun setItems(newData: List<DeliveryAddress>) {
        items.clear()
        items.addAll(newData)
        // Rebinds every row, since no diff is worked out between the old and new lists.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddressViewHolder {
        val binding = ItemAddressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
