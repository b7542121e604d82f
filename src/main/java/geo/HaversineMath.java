package geo;

abstract class HaversineMath {

	/**
	 * Returns the angle, in radians, whose haversine is {@code h}.
	 */
	static double inverseHaversine(double h) {
		// The input must lie in [0, 1]; rounding just above 1 makes asin return NaN. For h = 1 the
		// result is pi.
		return 2.0 * Math.asin(Math.sqrt(h));
	}

	/**
	 * Haversine of an angle in radians: sin²(theta / 2).
	 */
	static double haversine(double theta) {
		double sin = Math.sin(theta * 0.5);

		return sin * sin;
	}

	/**
	 * Haversine of the central angle between two points, given their latitudes and the
	 * difference of their longitudes, all in radians.
	 */
	static double haversineDistance(double phi1, double phi2, double delta) {
		return haversine(phi1 - phi2) + haversine(delta) * Math.cos(phi1) * Math.cos(phi2);
	}

}
