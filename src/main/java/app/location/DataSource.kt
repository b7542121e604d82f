package app.location

import app.model.common.DataSourceMode

/**
 * Where a repository reads from: the server, its cache, or the cache before the server.
 */
interface DataSource {
    companion object {
        @JvmField val ORIGINAL: DataSource = DataSourceMode.ORIGINAL
        @JvmField val CACHE: DataSource = DataSourceMode.CACHE
        @JvmField val CACHE_PREFERRED: DataSource = DataSourceMode.CACHE_PREFERRED
    }
}
