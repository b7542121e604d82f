package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/** Turns one phrase of a text into a link, as the checkout and sign-up opt-ins show theirs. */
object ClickableSpanHelper {

    /** Where text holds link, that phrase of span calls onClick when tapped. */
    @JvmStatic
    fun addClickableSpan(span: SpannableString, text: String, link: String, onClick: () -> Unit) {
        val start = text.indexOf(link)
        if (start >= 0) {
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
