/*
 * Labels a category required when it is mandatory or needs at least one selection, otherwise
 * optional.
 */
package app.modifier2

import android.content.Context
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

fun ProductModifierCategory.modifierStatusText(context: Context): String {
    return if (isMandatory || minSelects > 0) {
        context.getString(R.string.pdp_required)
    } else {
        context.getString(R.string.pdp_optional)
    }
}
