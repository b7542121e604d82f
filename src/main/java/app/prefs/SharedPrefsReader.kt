package app.prefs

import android.content.Context
import app.ui.BasePresenter
import app.util.RealmManager

class SharedPrefsReader : BasePresenter<Any>() {

    /**
     * originalValue keeps the loaded text while value may be edited, so the two can be compared.
     */
    inner class PrefEntry(val key: String, value: String){
        var value: String
        var originalValue: String

        init {
            this.value = value
            this.originalValue = value
        }
    }

    private val prefsName : String  = "UserDefaults"
    private var entries = ArrayList<PrefEntry>()

    // Reads every stored preference as a key / string value pair
    fun loadEntries(): ArrayList<PrefEntry> {
        val settings = RealmManager.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val keys = settings.all
        // The same list is cleared and refilled with the stored keys on each call, and that
        // one list is returned.
        entries.clear()
        keys.forEach { (key, any) -> entries.add(PrefEntry(key, any.toString()))}
        return entries
    }

}
