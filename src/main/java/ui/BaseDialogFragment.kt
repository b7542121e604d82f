package ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/** A dialog fragment that shows the given layout as its content. */
open class BaseDialogFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId)
