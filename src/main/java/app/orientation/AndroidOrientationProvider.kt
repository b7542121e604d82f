/*
 * Reads the orientation from the application's current resource configuration on each call and
 * maps Android's portrait and landscape codes to Orientation. Any other code, such as undefined,
 * throws IllegalStateException.
 */
package app.orientation

import android.app.Application
import android.content.res.Configuration

 class AndroidOrientationProvider(private val application: Application) : OrientationProvider {

    override fun getOrientation(): Orientation {
        val androidOrientation: Int = application.resources.configuration.orientation

        return when (androidOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> Orientation.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
            else                                -> throw IllegalStateException("Unknown android orientation code (= $androidOrientation)")
        }
    }
}
