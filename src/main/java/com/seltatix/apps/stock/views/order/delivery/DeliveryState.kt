/*
 * Delivery screen states: idle, API or address-removal failures holding the throwable, or an
 * out-of-range address with two hide flags. toUiState wraps a state in a Resource.
 */
package com.seltatix.apps.stock.views.order.delivery

import common.Resource

sealed class DeliveryState {
  object Idle : DeliveryState()

  data class DeliveryApiError(val throwable: Throwable) : DeliveryState()

  data class AddressOutOfRange(val hidePickUp: Boolean, val hideElvetro: Boolean) : DeliveryState()

  data class RemoveDeliveryAddressError(val throwable: Throwable) : DeliveryState()

  fun toUiState(): Resource<DeliveryState> =
    Resource(this)
}
