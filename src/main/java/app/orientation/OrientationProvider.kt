package app.orientation

/**
 * Tells the device's current orientation.
 */
interface OrientationProvider {
    fun getOrientation(): Orientation
}
