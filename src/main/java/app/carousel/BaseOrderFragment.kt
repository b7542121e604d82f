package app.carousel

/**
 * Sealed, so it cannot be instantiated directly and has no members.
 */
sealed class BaseOrderFragment
