/*
 * Creates files: one method gives a named cache file for a Context, the other a named child of a
 * given file.
 */
package io.files;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public interface FileFactory {
    File getCacheFile(Context context, String name) throws IOException;

    File resolveChild(File file, String name);
}
