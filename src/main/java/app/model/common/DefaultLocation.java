/*
 * Immutable latitude and longitude pair implementing Location2, with value equality. Distance is
 * delegated to the shared Location2.Companion.distance helper, and equals and hashCode both use
 * the two coordinates, so equal locations hash alike.
 */
package app.model.common;

import app.location.Location2;

public final class DefaultLocation implements Location2 {
    private final double latitude;
    private final double longitude;

    @Override
    public double distance(Location2 location2, boolean precise) {
        return Location2.Companion.distance(this, location2, precise);
    }

    public DefaultLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    @Override
    public double getLatitude() {
        return this.latitude;
    }

    @Override
    public double getLongitude() {
        return this.longitude;
    }
    @Override
    public String toString() {
        return "DefaultLocation(latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ")";
    }

    /**
     * Starting from 0, the result reduces to 31 times the latitude hash plus the longitude hash,
     * so swapping the two coordinates usually gives a different hash.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Double.hashCode(this.getLatitude());
        result = 31 * result + Double.hashCode(this.getLongitude());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DefaultLocation)) {
            return false;
        } else {
            DefaultLocation location = (DefaultLocation) other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // Double.hashCode, so equal objects always get equal hashes.
            if (Double.compare(this.getLatitude(), location.getLatitude()) != 0) {
                return false;
            } else if (Double.compare(this.getLongitude(), location.getLongitude()) != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

}
