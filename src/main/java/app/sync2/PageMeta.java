package app.sync2;

/**
 * What comes with a loaded page of rows, handed to the list listeners beside the rows.
 */
public final class PageMeta {
}
