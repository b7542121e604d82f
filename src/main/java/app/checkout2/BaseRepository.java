package app.checkout2;

/**
 * Common parent of the ordering repositories below.
 */
public interface BaseRepository {
    /** Drops what the repository keeps cached; one that keeps nothing has nothing to drop. */
    default void clearCache() {
    }
}
