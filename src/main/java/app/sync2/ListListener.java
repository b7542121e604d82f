/*
 * Callback pair for a list load: rows with page metadata, or failure.
 */
package app.sync2;

import java.util.List;

public interface ListListener {
    void onLoaded(List<?> rows, PageMeta meta);

    void onFailure(Exception e);
}
