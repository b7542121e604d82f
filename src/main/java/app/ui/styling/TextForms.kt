/*
 * Copies a TextForm's text, size, gravity, colour and typeface onto a TextView, converting the
 * text from HTML first when isHtml is set.
 */
package app.ui.styling

import android.text.Html
import android.text.Spanned
import android.widget.TextView

fun TextView.applyTextForm(textForm: TextForm) {
    text = if (textForm.isHtml) textForm.text.toString().toHtmlSpanned() else textForm.text

    // The float setter interprets the value as scaled pixels (sp).
    textSize = textForm.textSize
    gravity = textForm.gravity
    setTextColor(textForm.textColor)

    // Without a typeface, the view's current typeface is restyled with textStyle.
    textForm.typeface?.let {
        typeface = it
    } ?: kotlin.run {
        setTypeface(typeface, textForm.textStyle)
    }
}

/**
 * This overload needs API 24.
 */
private fun String.toHtmlSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
