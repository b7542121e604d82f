/*
 * Reads a JSON field as text and parses it to a long, turning any failure into a JSONException.
 */
package drabelio.app;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    /**
     * SneakyThrows lets the checked JSONException escape without a throws clause; a missing key,
     * text such as "12.5" or a value outside the long range all end this way.
     */
    @SneakyThrows
    public static long getLongField(JSONObject object, String key) {
        try {
            String data = object.getString(key);
            return Long.parseLong(data);
        } catch (Exception e) {
            throw new JSONException("Unexpected data encountered");
        }
    }
}
