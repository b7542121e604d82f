/*
 * Shows the given OptionAdapter's rows as a vertical, divider-separated list inside a Material
 * bottom sheet. The whole view is built in the constructor, so the caller only has to show the
 * dialog.
 */
package app.analytics

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.decoration.DividerItemDecoration

class ListBottomSheet(context: Context, adapter: OptionAdapter) : BottomSheetDialog(context){

    init{
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context))
            this.adapter = adapter
        }
        setContentView(recycler)
    }

}
