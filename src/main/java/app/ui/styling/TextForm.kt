/*
 * Immutable text styling built through TextFormBuilder. The builder starts from defaults: size
 * 12f, white, normal style, centred, no typeface and plain text. Each setter returns the builder
 * so calls can be chained, and build() copies the current values into a TextForm that
 * applyTextForm reads.
 */
package app.ui.styling

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity

class TextForm(builder: TextFormBuilder) {
    val text: CharSequence = builder.text
    val textSize: Float = builder.textSize
    val textColor: Int = builder.textColor
    /**
     * When true, applyTextForm parses text as HTML.
     */
    val isHtml: Boolean = builder.isHtml
    val textStyle: Int = builder.textStyle
    /**
     * When non-null, this takes precedence over textStyle in applyTextForm.
     */
    val typeface: Typeface? = builder.typeface
    val gravity: Int = builder.gravity


    class TextFormBuilder(private val context: Context) {
        var text: CharSequence = ""
        var textSize: Float = 12f
        var textColor: Int = Color.WHITE
        var isHtml: Boolean = false
        var textStyle: Int = Typeface.NORMAL
        var typeface: Typeface? = null
        var gravity: Int = Gravity.CENTER

        fun text(text: CharSequence) = apply { this.text = text }

        fun textColor(textColor: Int) = apply { this.textColor = textColor }

        fun gravity(gravity: Int) = apply { this.gravity = gravity }

        fun html(isHtml: Boolean) = apply { this.isHtml = isHtml }

        fun textSize(textSize: Float) = apply { this.textSize = textSize }

        fun textStyle(textStyle: Int) = apply { this.textStyle = textStyle }

        fun typeface(typeface: Typeface?) = apply { this.typeface = typeface }

        /**
         * Values are copied into val fields here, so builder changes made later do not affect a
         * TextForm that is already built.
         */
        fun build() = TextForm(this)
    }
}
