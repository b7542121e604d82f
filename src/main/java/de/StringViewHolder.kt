/*
 * Row holder for a string preference edited in a text field. The field shows the entry's
 * originalValue, and the watcher updates it as the user types. The save button is enabled when
 * originalValue differs from the saved value and after any edit. Saving copies the field's text,
 * empty text included and without any check, into value and into user_defaults with putString,
 * then dims the button until the next edit.
 */
package de

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsReader
import com.quavalor.texasroadhouse.R
import app.databinding2.RowSharedPrefsStringBinding
import app.util.RealmManager

class StringViewHolder(itemView: View, val binding: RowSharedPrefsStringBinding) : RecyclerView.ViewHolder(itemView){
    /**
     * Kept so each bind can remove the previous watcher first, so a recycled row never carries
     * several watchers for stale positions.
     */
    private var textWatcher: TextWatcher? = null
    private fun onSaveClicked(sharedPrefsObject: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context, view: View) {
        saveValue(binding.sharedPrefsEdittext.text!!.toString(), sharedPrefsObject, pos, context)
    }

    private fun saveValue(value: String, sharedPrefsObject: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context){
        // Once value equals originalValue, a later bind shows the button dimmed.
        sharedPrefsObject[pos].value = value

        binding.saveButton.alpha = context.getString(R.string.debug_alpha_mod).toFloat()
        binding.saveButton.isClickable = false

        val prefs = RealmManager.context.getSharedPreferences(context.getString(R.string.user_defaults), Context.MODE_PRIVATE).edit()
        prefs.putString(sharedPrefsObject[pos].key, sharedPrefsObject[pos].value)
        prefs.apply()
    }

    fun bind(sharedPrefsList: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context){
        textWatcher?.let { binding.sharedPrefsEdittext.removeTextChangedListener(it) }
        // The old watcher was removed and the new one is not yet attached, so this setText does
        // not mark the row edited.
        binding.sharedPrefsEdittext.setText(sharedPrefsList[pos].originalValue)
        binding.sharedPrefsEdittext.hint = sharedPrefsList[pos].key

        if(sharedPrefsList[pos].originalValue == sharedPrefsList[pos].value){
            binding.saveButton.alpha = context.getString(R.string.debug_alpha_mod).toFloat()
            binding.saveButton.isClickable = false
        } else {
            binding.saveButton.alpha = context.getString(R.string.debug_alpha_full).toFloat()
            binding.saveButton.isClickable = true
        }

        val watcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                binding.saveButton.alpha = context.getString(R.string.debug_alpha_full).toFloat()
                binding.saveButton.isClickable = true
                // Unsaved text is parked in originalValue and reappears when the row is rebound.
                sharedPrefsList[pos].originalValue = s.toString()
            }
        }
        textWatcher = watcher
        binding.sharedPrefsEdittext.addTextChangedListener(watcher)

        binding.saveButton.setOnClickListener { view ->
            onSaveClicked(sharedPrefsList, pos, context, view)
        }
        // setOnClickListener forces the button clickable, so this line turns clicks off again when
        // the text matches the saved value.
        binding.saveButton.isClickable = sharedPrefsList[pos].originalValue != sharedPrefsList[pos].value
    }
}
