/*
 * Posted when setting a wanted time fails with error code 210.
 */
package app.dashboard3

import java.util.Date

data class ThrottlingError(
    val throwable: Throwable,
    val throttledTime: Date?
) : NavigationEvent()
