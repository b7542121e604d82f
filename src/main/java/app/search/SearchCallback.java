/*
 * Extends ResultCallback with two more outcomes: a single PlaceResult or a list of them, each
 * passed with its SearchSuggestion and ResponseInfo.
 */
package app.search;

import app.search.suggestion.PlaceResult;
import app.search.suggestion.SearchSuggestion;

import java.util.List;

public interface SearchCallback extends ResultCallback {
    void onPlaceResult(SearchSuggestion searchSuggestion, PlaceResult placeResult, ResponseInfo responseInfo);

    void onPlacesResult(SearchSuggestion searchSuggestion, List<PlaceResult> list, ResponseInfo responseInfo);
}
