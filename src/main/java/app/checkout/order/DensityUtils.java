/*
 * Maps a display density factor to the Android resource qualifier of its bucket, each bound
 * inclusive: e.g. 1.5 gives "hdpi", 2.625 gives "xxhdpi", zero or less gives "ldpi", and anything
 * above 4 falls back to "nodpi".
 */
package app.checkout.order;

public abstract class DensityUtils {
    public static final String getDensityQualifier(float density) {
        return densityBucketName(density);
    }
    private static final String densityBucketName(float density) {
        if (density <= 0.75) {
            return "ldpi";
        } else if (density <= 1) {
            return "mdpi";
        } else if (density <= 1.5) {
            return "hdpi";
        } else if (density <= 2) {
            return "xhdpi";
        } else if (density <= 3) {
            return "xxhdpi";
        } else if (density <= 4) {
            return "xxxhdpi";
        } else {
            return "nodpi";
        }
    }
}
