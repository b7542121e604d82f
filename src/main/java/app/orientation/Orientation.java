/*
 * Two screen orientations, each paired with a lowercase raw string.
 */
package app.orientation;

public enum Orientation {

    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    private final String rawValue;

    Orientation(String rawValue) {
        this.rawValue = rawValue;
    }
}
