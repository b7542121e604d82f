/*
 * Immutable pair of a minimum side length and a compression quality. Both values are checked when
 * it is built, and equals, hashCode and toString all use both fields.
 */
package app.bitmap;

public final class BitmapEncodeOptions {
    private final int compressQuality;
    private final int minSideSize;

    /**
     * The fields are set before the checks, but a failed check throws IllegalStateException, so no
     * invalid instance is returned. minSideSize must be at least 1, and compressQuality must be 0
     * through 100 inclusive.
     */
    public BitmapEncodeOptions(int minSideSize, int compressQuality) {
        this.minSideSize = minSideSize;
        this.compressQuality = compressQuality;
        if (minSideSize <= 0) {
            throw new IllegalStateException("minSideSize should be greater than 0!");
        } else if (compressQuality < 0 || compressQuality >= 101) {
            throw new IllegalStateException("Compress quality should be in [0..100] range!");
        }
    }

    public final int getCompressQuality() {
        return this.compressQuality;
    }

    public final int getMinSideSize() {
        return this.minSideSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapEncodeOptions)) {
            return false;
        }
        BitmapEncodeOptions bitmapEncodeOptions = (BitmapEncodeOptions) obj;
        if (this.minSideSize == bitmapEncodeOptions.minSideSize && this.compressQuality == bitmapEncodeOptions.compressQuality) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes 31 * minSideSize + compressQuality; for example, side 512 with quality 80 gives
        // 15952.
        return (Integer.hashCode(this.minSideSize) * 31) + Integer.hashCode(this.compressQuality);
    }

    @Override
    public String toString() {
        return "BitmapEncodeOptions(minSideSize=" + this.minSideSize + ", compressQuality=" + this.compressQuality + ')';
    }
}
