package app.checkout2;

/**
 * Common parent of the ordering repositories below.
 */
public interface BaseRepository {
}
