package cache

/** The waitlist's settings cache: how many entries it keeps. */
data class CacheService(val size: Int)
