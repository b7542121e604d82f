package app.location

/** A region that an area search looks for stores in. */
interface Area
