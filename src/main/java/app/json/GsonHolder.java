/*
 * Each holder owns one Gson instance built with Gson's default settings.
 */
package app.json;

import com.google.gson.Gson;

public final class GsonHolder {
    private final Gson gson = new Gson();
}
