/*
 * A RecyclerView adapter that shows saved delivery addresses, one per row, and reports the tapped
 * address to a listener. setAddresses swaps in a whole list. Each bind fills in the underlined
 * street title, a city-and-zip line and an optional building line.
 */
package com.seltatix.apps.stock.views.order.delivery

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DeliveryAddressItemBinding
import app.location.DeliveryAddress
import com.quavalor.texasroadhouse.R

class DeliveryAddressAdapter(
  val listener: OnAddressSelectedListener
) : RecyclerView.Adapter<DeliveryAddressAdapter.AddressViewHolder>() {
  private var addresses = listOf<DeliveryAddress>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
    val deliveryAddressItemBinding =
      DeliveryAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return AddressViewHolder(deliveryAddressItemBinding)
  }

  override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
    holder.bind(addresses[position])
  }

  override fun getItemCount(): Int = addresses.size

  fun setAddresses(list: List<DeliveryAddress>) {
    // The list is replaced as given, with no diffing, so the notify call redraws every row.
    addresses = list
    notifyDataSetChanged()
  }

  inner class AddressViewHolder(
    private val binding: DeliveryAddressItemBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(address: DeliveryAddress) {
      // The click listener is set on every bind because holders are recycled; the lambda captures
      // this row's address.
      binding.selectDeliveryAddressBtn.setOnClickListener { listener.onAddressSelected(address) }
      binding.deliveryAddressTitle.run {
        text = address.streetAddress
        // The underline flag is ORed in so that any paint flags already set are kept.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      }
      // The format string receives the city first and the zip code second.
      binding.deliveryAddressDesc.text =
        String.format(
          binding.root.resources.getString(R.string.delivery_saved_address_format),
          address.city,
          address.zipCode
        )
      binding.deliveryAddressBuilding.apply {
        // TextUtils.isEmpty is true for both null and "", so either one hides the building line.
        visibility = if (!TextUtils.isEmpty(address.building)) {
          View.VISIBLE
        } else {
          View.GONE
        }
        text = address.building
      }
    }
  }

  interface OnAddressSelectedListener {
    fun onAddressSelected(address: DeliveryAddress)
  }
}
