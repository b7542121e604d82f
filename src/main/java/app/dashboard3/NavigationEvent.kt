package app.dashboard3

/**
 * Sealed, so subclasses must live in this module and package.
 */
sealed class NavigationEvent
