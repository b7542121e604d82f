package app.location

/**
 * What a store search asks for: one store by id or number, the user's stores, all stores, or the
 * stores in an area. Repositories cache results per criteria, so each kind compares by value.
 */
interface SearchCriteria
