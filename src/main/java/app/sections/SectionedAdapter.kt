package app.sections

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A row of a sectioned list: its section, and its place within that section. */
data class IndexPath(val section: Int, val row: Int)

/**
 * A list whose rows fall into sections, one after another. Subclasses give the counts, the row
 * types and the holders; the list's positions are mapped to index paths for them.
 */
abstract class SectionedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val headerType = -1

    abstract fun getHeaderViewType(section: Int): Int

    abstract fun onBindHeader(viewHolder: RecyclerView.ViewHolder, section: Int)

    abstract fun getSectionCount(): Int

    abstract fun getCountInSection(section: Int): Int

    abstract fun viewTypeFor(indexPath: IndexPath): Int

    abstract fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindItem(viewHolder: RecyclerView.ViewHolder, indexPath: IndexPath)

    fun indexPathFor(position: Int): IndexPath {
        var row = position
        for (section in 0 until getSectionCount()) {
            val count = getCountInSection(section)
            if (row < count) return IndexPath(section, row)
            row -= count
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    override fun getItemCount(): Int = (0 until getSectionCount()).sumOf { getCountInSection(it) }

    override fun getItemViewType(position: Int): Int = viewTypeFor(indexPathFor(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateSectionViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindItem(holder, indexPathFor(position))
}
