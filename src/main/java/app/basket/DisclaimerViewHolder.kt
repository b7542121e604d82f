package app.basket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.order.InlineImageText
import app.checkout.order.enableLinkMovement
import spans.ClickableSpanFactory
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer

/**
 *
 * ViewHolder for displaying the disclaimer text.
 *
 * @param itemView View to display.
 * @param onNutritionalInfoClick Function to call when the nutritional info link is clicked.
 */
class DisclaimerViewHolder(
    itemView: View,
    private val onNutritionalInfoClick: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder and reused on every rebind.
     */
    private val disclaimerText: TextView = itemView.findViewById(R.id.disclaimerText)

    /**
     * Binds the disclaimer data to the view.
     *
     * @param disclaimer The disclaimer data to bind.
     */
    fun bindDisclaimer(disclaimer: Disclaimer) {
        // An inline image is shown when the disclaimer has one for the mobile app key.
        val imageUrl = disclaimer.images[itemView.context.getString(R.string.mobile_app)]
        imageUrl?.let {
            // This image path never receives onNutritionalInfoClick, so only the text-only path
            // carries the nutrition link.
            InlineImageText.setImageSpanText(
                itemView.context,
                disclaimerText,
                disclaimer.disclaimer,
                disclaimer.code,
                imageUrl
            )
        } ?: run {
            // The LinkSpan ties the phrase "Nutrition & Allergen site" to onNutritionalInfoClick.
            disclaimerText.text =
                ClickableSpanFactory.withSpans(
                    itemView.resources,
                    disclaimer.disclaimer,
                    ClickableSpanFactory.SpanSpec(
                        text = "Nutrition & Allergen site",
                        listener = onNutritionalInfoClick
                    )
                )
            // A ClickableSpan in a TextView reacts to taps only when link movement is enabled.
            disclaimerText.enableLinkMovement()
        }
    }

}
