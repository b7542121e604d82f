package elsator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The promotion the dashboard's hero shows: one the promo service sends, or the app's own when it
 * sends none.
 */
sealed class PromoData : Parcelable

/** The app's own promotion: every field is a resource id; ctaUri names the string of its link. */
@Parcelize
data class FallbackPromoData(
    val title: Int,
    val subTitle1: Int,
    val subTitle2: Int,
    val body: Int,
    val promoImage: Int,
    val ctaUri: Int,
) : PromoData()

/** A promotion from the promo service; body is HTML, ctaUri an optional link. */
@Parcelize
data class DynamicPromoData(
    val title: String,
    val subTitle1: String,
    val subTitle2: String,
    val body: String,
    val imageUrl: String,
    val ctaUri: String?,
) : PromoData()
