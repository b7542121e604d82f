package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for view holders inflated from a layout resource
 */
abstract class BaseViewHolder(parent: ViewGroup, @LayoutRes res: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(res, parent, false)) {

    /**
     * Find by id
     */
    protected fun findView(@IdRes idRes: Int): View = itemView.findViewById(idRes)

    /**
     * Return the item view's context
     */
    protected fun getItemContext(): Context = itemView.context
}
