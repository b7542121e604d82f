/*
 * Success-or-failure callback for a list load carrying page metadata.
 */
package app.sync2;

import java.util.List;

public interface ResultListener {
    void onSuccess(List<?> rows, PageMeta meta);

    void onFailure(Exception e);
}
