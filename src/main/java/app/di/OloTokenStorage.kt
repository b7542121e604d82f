/*
 * Keeps one string under a key; hasToken reports whether it is non-empty.
 */
package app.di

import android.content.Context
import storage.ObjectStorage

class OloTokenStorage(context: Context, key: String = "olo_token_storage") :
    ObjectStorage<String>(context, key, String::class.java, "") {

    fun hasToken() =
        get()!!.isNotEmpty()

}
