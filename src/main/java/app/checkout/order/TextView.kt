/*
 * Makes links inside a TextView respond to taps by setting its movement method.
 */
package app.checkout.order

import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.enableLinkMovement() {
    movementMethod = LinkMovementMethod.getInstance()
}
