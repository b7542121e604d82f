// Stand-in for the Mapbox Search SDK's offline-results holder (the SDK is not served): the stand-in
// search has no offline results, so the holder gives none.
package app.search.holder

class HolderConfig

class HolderResponseInfo

class SearchResultData

class CallbackHolder private constructor() {
    companion object {
        fun get(config: HolderConfig) = CallbackHolder()
    }
}
