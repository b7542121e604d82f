/*
 * Converts address levels to lowercase type strings and parses those strings back into three enum
 * types: AddressLevel, the Mapbox ResultType and SearchSuggestionType. Matching is exact and
 * case-sensitive. The first two parsers accept the same twelve names, while the legacy parser has
 * no case for "unknown".
 */
package app.search.types

import app.search.suggestion.SearchSuggestionType
import app.sync2.SyncLogger
import com.mapbox.search.internal.bindgen.ResultType
import geo.address.AddressLevel

/**
 * The when is exhaustive with no else branch, so adding an AddressLevel constant needs a new case
 * here. Every string produced here parses back to the same level through parseSearchType.
 */
internal fun AddressLevel.toTypeString() = when (this) {
    AddressLevel.COUNTRY -> "country"
    AddressLevel.REGION -> "region"
    AddressLevel.POSTCODE -> "postcode"
    AddressLevel.DISTRICT -> "district"
    AddressLevel.PLACE -> "place"
    AddressLevel.LOCALITY -> "locality"
    AddressLevel.NEIGHBORHOOD -> "neighborhood"
    AddressLevel.STREET -> "street"
    AddressLevel.ADDRESS -> "address"
    AddressLevel.POI -> "poi"
    AddressLevel.BLOCK -> "block"
    AddressLevel.UNKNOWN -> "unknown"
}

/**
 * Strings that are not recognised are logged and become UNKNOWN; for example, "Address" with a
 * capital A yields UNKNOWN.
 */
fun parseSearchType(type: String): AddressLevel {
    return when (type) {
        "address" -> AddressLevel.ADDRESS
        "region" -> AddressLevel.REGION
        "street" -> AddressLevel.STREET
        "unknown" -> AddressLevel.UNKNOWN
        "poi" -> AddressLevel.POI
        "block" -> AddressLevel.BLOCK
        "place" -> AddressLevel.PLACE
        "district" -> AddressLevel.DISTRICT
        "neighborhood" -> AddressLevel.NEIGHBORHOOD
        "postcode" -> AddressLevel.POSTCODE
        "country" -> AddressLevel.COUNTRY
        "locality" -> AddressLevel.LOCALITY
        else -> {
            SyncLogger.log { "Unknown result type: $type" }
            AddressLevel.UNKNOWN
        }
    }
}

/**
 * Same mapping as parseSearchType but onto ResultType, with the same logging and the same fallback
 * to UNKNOWN.
 */
fun parseResultType(type: String): ResultType {
    return when (type) {
        "address" -> ResultType.ADDRESS
        "region" -> ResultType.REGION
        "street" -> ResultType.STREET
        "unknown" -> ResultType.UNKNOWN
        "poi" -> ResultType.POI
        "block" -> ResultType.BLOCK
        "place" -> ResultType.PLACE
        "district" -> ResultType.DISTRICT
        "neighborhood" -> ResultType.NEIGHBORHOOD
        "postcode" -> ResultType.POSTCODE
        "country" -> ResultType.COUNTRY
        "locality" -> ResultType.LOCALITY
        else -> {
            SyncLogger.log { "Unknown result type: $type" }
            ResultType.UNKNOWN
        }
    }
}

/**
 * With no "unknown" case, that string and any other unmatched one go to
 * SearchSuggestionType.fallback() without being logged.
 */
fun parseLegacyType(type: String): SearchSuggestionType {
    return when (type) {
        "address" -> SearchSuggestionType.ADDRESS
        "region" -> SearchSuggestionType.REGION
        "street" -> SearchSuggestionType.STREET
        "poi" -> SearchSuggestionType.POI
        "block" -> SearchSuggestionType.BLOCK
        "place" -> SearchSuggestionType.PLACE
        "district" -> SearchSuggestionType.DISTRICT
        "neighborhood" -> SearchSuggestionType.NEIGHBORHOOD
        "postcode" -> SearchSuggestionType.POSTCODE
        "country" -> SearchSuggestionType.COUNTRY
        "locality" -> SearchSuggestionType.LOCALITY
        else -> SearchSuggestionType.fallback()
    }
}
