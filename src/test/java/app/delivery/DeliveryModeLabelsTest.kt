/*
 * Checks the DeliveryType extension functions. isDeliveryType counts DISPATCH and DELIVERY as
 * delivery orders but not PICKUP or ELVETRO. Each label function picks a string resource, and
 * unmatched types fall to an unknown string. Expected values are read through resources.getString,
 * so the checks hold whatever text those resources contain.
 */
package app.delivery

import app.checkout.order.getDeliveryModeLabel
import app.checkout.order.isDeliveryType
import app.model.common.DeliveryType
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeliveryModeLabelsTest {

    /**
     * Resources of the Robolectric application, which the label functions read from.
     */
    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun `dispatch and delivery are delivery orders, pickup and curbside are not`() {
        assertTrue(DeliveryType.DISPATCH.isDeliveryType())
        assertTrue(DeliveryType.DELIVERY.isDeliveryType())
        assertFalse(DeliveryType.PICKUP.isDeliveryType())
        assertFalse(DeliveryType.ELVETRO.isDeliveryType())
    }

    @Test
    fun `each order type has its label and the switch offers the other handoff`() {
        assertEquals(resources.getString(R.string.order_type_delivery), DeliveryType.DISPATCH.getDeliveryModeLabel(resources))
        // DRIVE_THRU gets the unknown order-type label.
        assertEquals(resources.getString(R.string.order_type_unknown), DeliveryType.DRIVE_THRU.getDeliveryModeLabel(resources))
        assertEquals(resources.getString(R.string.order_details_type_elvetro), DeliveryType.ELVETRO.deliveryTypeLabel(resources))
        // The switch label offers the other handoff: PICKUP offers ELVETRO, and ELVETRO offers
        // pickup.
        assertEquals(resources.getString(R.string.order_details_switch_type_elvetro), DeliveryType.PICKUP.switchTypeLabel(resources))
        assertEquals(resources.getString(R.string.order_details_switch_type_pickup), DeliveryType.ELVETRO.switchTypeLabel(resources))
        // A delivery type such as DISPATCH gets the unknown switch label.
        assertEquals(resources.getString(R.string.order_details_switch_type_unknown), DeliveryType.DISPATCH.switchTypeLabel(resources))
    }
}
