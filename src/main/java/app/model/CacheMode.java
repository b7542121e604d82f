package app.model;

/**
 * Where a repository read comes from: the locally cached copy, or the original data from the server.
 */
public enum CacheMode {
    CachedData,
    OriginalData
}
