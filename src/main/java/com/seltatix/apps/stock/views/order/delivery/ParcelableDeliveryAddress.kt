/*
 * Implements DeliveryAddress with seven constructor properties, letting @Parcelize generate code
 * that writes an address to a Parcel and reads it back.
 */
package com.seltatix.apps.stock.views.order.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.location.DeliveryAddress

@Parcelize
data class ParcelableDeliveryAddress(
  override val id: Long,
  override val building: String,
  override val city: String,
  override val phoneNumber: String,
  override val streetAddress: String,
  override val zipCode: String,
  override val specialInstructions: String
) : Parcelable, DeliveryAddress
