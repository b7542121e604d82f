/*
 * Callback with two outcomes: onError with an exception, or onResults with suggestions and
 * ResponseInfo.
 */
package app.search;

import app.search.suggestion.SearchSuggestion;

import java.util.List;

public interface ResultCallback {
    void onError(Exception exc);

    void onResults(List<SearchSuggestion> list, ResponseInfo responseInfo);
}
