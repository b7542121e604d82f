package app.dashboard3

/**
 * Open to the destination singletons, which are Java classes passing null, and to ThrottlingError.
 */
abstract class NavigationEvent(@Suppress("UNUSED_PARAMETER") unused: Any? = null)
