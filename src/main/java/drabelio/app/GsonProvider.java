/*
 * Builds one shared Gson on first use, which reads and writes dates as yyyy-MM-dd'T'HH:mm:ss with
 * a zone offset such as +0100.
 */
package drabelio.app;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonProvider {
    public static Gson gson = null;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").create();
        }
        return gson;
    }
}
