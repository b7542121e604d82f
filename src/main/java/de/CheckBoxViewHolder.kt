/*
 * Row holder for a boolean preference. bind shows the entry's key and checks the box when the
 * stored value equals the true-constant string. Each click writes the box's new state both to the
 * in-memory entry and to the user_defaults shared preferences. The click listener captures the
 * list and position from the latest bind.
 */
package de

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsReader
import com.quavalor.texasroadhouse.R
import app.databinding2.SharedPrefsBoolRowBinding
import app.util.RealmManager

class CheckBoxViewHolder(itemView: View, private val binding: SharedPrefsBoolRowBinding) : RecyclerView.ViewHolder(itemView){
    private val falseValue = "false"
    private val trueValue = "true"

    private fun onCheckBoxClicked(sharedPrefsObject: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context, view: View) {
        savePreference(binding.sharedPrefsCheckbox.isChecked, sharedPrefsObject, pos, context)
    }

    /**
     * option is the checkbox state after the click. It is kept in the entry as the string "true"
     * or "false", converted back with toBoolean for putBoolean, and apply() persists it
     * asynchronously.
     */
    private fun savePreference(option: Boolean, sharedPrefsObject: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context){
        val prefs = RealmManager.context.getSharedPreferences(context.getString(R.string.user_defaults), Context.MODE_PRIVATE).edit()

        if(option) {
            binding.sharedPrefsCheckbox.isChecked = true
            sharedPrefsObject[pos].value = trueValue
            prefs.putBoolean(sharedPrefsObject[pos].key, sharedPrefsObject[pos].value.toBoolean())
        } else {
            binding.sharedPrefsCheckbox.isChecked = false
            sharedPrefsObject[pos].value = falseValue
            prefs.putBoolean(sharedPrefsObject[pos].key, sharedPrefsObject[pos].value.toBoolean())
        }
        prefs.apply()
    }

    fun bind(sharedPrefsObject: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context){

        binding.sharedPrefsKey.text = sharedPrefsObject[pos].key
        // Any value other than the true-constant string, including an empty one, leaves the box
        // unchecked.
        binding.sharedPrefsCheckbox.isChecked = sharedPrefsObject[pos].value == context.getString(R.string.constant_true)

        binding.sharedPrefsCheckbox.setOnClickListener { view ->
            onCheckBoxClicked(sharedPrefsObject, pos, context, view)
        }
    }
}
