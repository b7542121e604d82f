package spans

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quavalor.texasroadhouse.R

/** Makes the tappable phrases of a message: drawn in the action colour, underlined. */
object ClickableSpanFactory {

    class SpanSpec(val text: String, val listener: () -> Unit)

    @JvmStatic
    fun create(resources: Resources, onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.colorAction, null)
        }
    }

    /** Each spec's phrase, where the text holds it, becomes a link to its listener. */
    @JvmStatic
    fun withSpans(resources: Resources, text: String, vararg specs: SpanSpec): SpannableString {
        val spannable = SpannableString(text)
        for (spec in specs) {
            val start = text.indexOf(spec.text)
            if (start >= 0) {
                spannable.setSpan(create(resources, spec.listener), start, start + spec.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
