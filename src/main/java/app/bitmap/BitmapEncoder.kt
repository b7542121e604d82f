/*
 * Shrinks a bitmap so that its shorter side is no larger than minSideSize while keeping its aspect
 * ratio. It then compresses the result as JPEG at the given quality and returns the bytes as
 * Base64 text.
 */
package app.bitmap

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

fun Bitmap.encodeToBase64(encodeOptions: BitmapEncodeOptions): String {
    // The shorter side gets the target length and the other side is scaled to match. For example,
    // 800x1200 with minSideSize 400 becomes 400x600; min stops smaller images from being enlarged.
    val dimensions = if (width <= height) {
        val scaleTagetWidth = min(width, encodeOptions.minSideSize)
        scaleTagetWidth to (scaleTagetWidth.toFloat() / width * height).roundToInt()
    } else {
        val scaleTargetHeight = min(height, encodeOptions.minSideSize)
        (scaleTargetHeight.toFloat() / height * width).roundToInt() to scaleTargetHeight
    }
    val targetBitmap = Bitmap.createScaledBitmap(
        this,
        dimensions.first,
        dimensions.second,
        true
    )
    val bytes = ByteArrayOutputStream()
    targetBitmap.compress(Bitmap.CompressFormat.JPEG, encodeOptions.compressQuality, bytes)
    return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT) ?: ""
}
