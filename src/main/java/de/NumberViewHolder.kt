/*
 * Row holder for a numeric preference edited as text. bind fills the field from the entry's
 * originalValue, which the watcher keeps in step with typing, and enables the save button only
 * when originalValue differs from the saved value. Saving accepts only text that parses as a Long.
 * It copies that text into value, dims the button again and writes it to user_defaults with putInt
 * or putLong.
 */
package de

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsReader
import com.quavalor.texasroadhouse.R
import app.databinding2.SharedPrefsNumRowBinding
import app.util.RealmManager

class NumberViewHolder(itemView: View, val binding: SharedPrefsNumRowBinding) : RecyclerView.ViewHolder(itemView){
    /**
     * Holds the last attached watcher so the next bind can detach it. Without that, a recycled row
     * would gather watchers that write to earlier positions.
     */
    private var textWatcher: TextWatcher? = null

    private fun onSaveClicked(sharedPrefsObject: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context, view: View) {
        saveValue(binding.sharedPrefsEdittext.text!!.toString(), sharedPrefsObject, pos, context)
    }

    private fun saveValue(value: String, sharedPrefsObject: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context){
        // Empty text, non-numeric text or a number outside Long's range is ignored, with no change
        // to the entry or the button.
        if (value.toLongOrNull() == null) return
        sharedPrefsObject[pos].value = value

        // After a save, value equals originalValue, so the button stays dimmed and unclickable
        // until the next edit.
        binding.saveButton.alpha = context.getString(R.string.debug_alpha_mod).toFloat()
        binding.saveButton.isClickable = false

        val prefs = RealmManager.context.getSharedPreferences(context.getString(R.string.user_defaults), Context.MODE_PRIVATE).edit()
        // Values below Int.MAX_VALUE are stored as Int, anything larger as Long
        if(sharedPrefsObject[pos].value.toLong() < Int.MAX_VALUE){
            // For example, "42" is stored with putInt and "3000000000" with putLong.
            prefs.putInt(sharedPrefsObject[pos].key, sharedPrefsObject[pos].value.toInt())
        } else {
            prefs.putLong(sharedPrefsObject[pos].key, sharedPrefsObject[pos].value.toLong())
        }
        prefs.apply()
    }

    fun bind(sharedPrefsList: ArrayList<SharedPrefsReader.PrefEntry>, pos: Int, context: Context){
        textWatcher?.let { binding.sharedPrefsEdittext.removeTextChangedListener(it) }
        // setText runs while no watcher is attached, so filling the field on bind does not count
        // as an edit.
        binding.sharedPrefsEdittext.setText(sharedPrefsList[pos].originalValue)
        binding.sharedPrefsEdittext.hint = sharedPrefsList[pos].key

        if(sharedPrefsList[pos].originalValue == sharedPrefsList[pos].value){
            binding.saveButton.alpha = context.getString(R.string.debug_alpha_mod).toFloat()
            binding.saveButton.isClickable = false
        } else {
            binding.saveButton.alpha = context.getString(R.string.debug_alpha_full).toFloat()
            binding.saveButton.isClickable = true
        }

        textWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Any edit enables saving, even one that puts the text back to the saved value.
                binding.saveButton.alpha = context.getString(R.string.debug_alpha_full).toFloat()
                binding.saveButton.isClickable = true
                // Unsaved text lives in originalValue, so rebinding after a scroll restores it.
                sharedPrefsList[pos].originalValue = s.toString()
            }
        }
        binding.sharedPrefsEdittext.addTextChangedListener(textWatcher)

        binding.saveButton.setOnClickListener { view ->
            onSaveClicked(sharedPrefsList, pos, context, view)
        }
        // setOnClickListener makes the button clickable again, so this line reapplies the
        // comparison and turns clicks off when nothing changed.
        binding.saveButton.isClickable = sharedPrefsList[pos].originalValue != sharedPrefsList[pos].value
    }
}
