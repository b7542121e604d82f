/*
 * Shows stored preference entries in a single section with one row per entry, choosing a checkbox,
 * number or text row from the entry's string value. getItemViewType returns a layout id, and
 * onCreateSectionViewHolder matches that id to inflate the row binding and holder. onBindItem then
 * hands the whole list and the row index to whichever holder was made.
 */
package app.prefs

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RowSharedPrefsStringBinding
import app.databinding2.SharedPrefsBoolRowBinding
import app.databinding2.SharedPrefsNumRowBinding
import de.CheckBoxViewHolder
import de.NumberViewHolder
import de.StringViewHolder
import app.sections.IndexPath
import app.sections.SectionedAdapter
import com.quavalor.texasroadhouse.R

class SharedPrefsAdapter(private val sharedPrefsList: ArrayList<SharedPrefsReader.PrefEntry>,
                         private val context: Context) : SectionedAdapter() {
    /**
     * Values are compared to these exact lowercase strings, so a value such as "True" is not
     * treated as a boolean.
     */
    private val trueValue = "true"
    private val falseValue = "false"

    override fun getHeaderViewType(section: Int): Int {
        return headerType
    }

    override fun onBindHeader(viewHolder: RecyclerView.ViewHolder, section: Int) {}

    override fun getSectionCount(): Int {
        return 1
    }

    /**
     * Row indexes in the only section map straight to positions in the list.
     */
    override fun getCountInSection(section: Int): Int {
        return sharedPrefsList.size
    }

    // 1 for boolean entries, 0 for everything else
    override fun viewTypeFor(indexPath: IndexPath): Int {
        val entry = sharedPrefsList[indexPath.row]
        return if (entry.value == trueValue || entry.value == falseValue) 1 else 0
    }

    override fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the bool and number layout ids falls through to the text row.
        when (viewType) {
            R.layout.row_shared_prefs_bool -> {
                val binding = SharedPrefsBoolRowBinding.inflate(inflater, parent, false)
                return CheckBoxViewHolder(binding.root, binding)
            }
            R.layout.row_shared_prefs_num -> {
                val binding = SharedPrefsNumRowBinding.inflate(inflater, parent, false)
                return NumberViewHolder(binding.root, binding)
            }
            else -> {
                val binding = RowSharedPrefsStringBinding.inflate(inflater, parent, false)
                return StringViewHolder(binding.root, binding)
            }
        }
    }

    /**
     * The holder's class decides which bind call runs, and a holder of any other class is left
     * unbound.
     */
    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, indexPath: IndexPath) {
        if (viewHolder is CheckBoxViewHolder) {
            viewHolder.bind(sharedPrefsList, indexPath.row, context)
        } else if (viewHolder is NumberViewHolder) {
            viewHolder.bind(sharedPrefsList, indexPath.row, context)
        } else if (viewHolder is StringViewHolder) {
            viewHolder.bind(sharedPrefsList, indexPath.row, context)
        }
    }

    override fun getItemViewType(position: Int): Int {
        var entryValue = sharedPrefsList[position].value
        return if (entryValue == trueValue || entryValue == falseValue) {
            R.layout.row_shared_prefs_bool
        }
        else if (TextUtils.isDigitsOnly(entryValue)) {
            R.layout.row_shared_prefs_num
        }
        else {
            R.layout.row_shared_prefs_string
        }
    }
}
