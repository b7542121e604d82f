package app.carousel

/**
 * The menu's checkout result states (default, no-op, empty): abstract, as its Java subclasses extend
 * it, so it cannot be instantiated directly; it has no members.
 */
abstract class MenuState
