// Stand-in for the Mapbox Search SDK's location source (the SDK is not served): the stand-in search
// ranks by the proximity its options give.
package app.search.location

class LocationSource private constructor() {
    companion object {
        fun create() = LocationSource()
    }
}
