/*
 * Loads typefaces from the app's assets by file name and holds each one weakly, so an unused
 * typeface can be collected and is reloaded on the next request. getInstance creates the single
 * cache on first use.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TypefaceCache {
    static TypefaceCache instance;
    private HashMap cache = new HashMap();

    private TypefaceCache() {
    }

    public static TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    public Typeface loadTypeface(Context context, String fontFamily) {
        WeakReference cachedRef = (WeakReference) this.cache.get(fontFamily);
        Typeface typeface = cachedRef != null ? (Typeface) cachedRef.get() : null;
        if (typeface == null) {
            // The name is appended to fonts/ unchanged, so it must include the extension: a.ttf
            // loads fonts/a.ttf.
            Typeface created = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFamily);
            this.cache.put(fontFamily, new WeakReference(created));
            return created;
        }
        return typeface;
    }
}
