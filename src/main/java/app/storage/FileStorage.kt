/*
 * Stores and reads byte arrays as files under a cache directory resolved through the file factory
 * for a given relative directory.
 */
package app.storage

import android.content.Context
import io.files.FileFactory

class FileStorage(
    private val context: Context,
    private val fileHelper: FileFactory
) : KeyValueStore {

    override fun put(relativeDir: String, fileName: String, value: Any) {
        // Any value that is not a ByteArray fails here with ClassCastException.
        writeBytes(relativeDir, fileName, value as ByteArray)
    }

    override fun get(relativeDir: String, fileName: String): ByteArray {
        val base = fileHelper.getCacheFile(context, relativeDir)
        val file = fileHelper.resolveChild(base, fileName)
        // A missing file reads as an empty array.
        return if (file.exists()) file.readBytes() else ByteArray(0)
    }

    fun writeBytes(relativeDir: String, fileName: String, data: ByteArray) {
        val base = fileHelper.getCacheFile(context, relativeDir)
        val file = fileHelper.resolveChild(base, fileName)
        file.writeBytes(data)
    }

}
