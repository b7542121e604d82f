package app.installation

/**
 * A Firebase Installation ID (FID) and an authentication token.
 *
 * @param fid a Firebase Installation ID
 */
class FirebaseInstallationId(val fid: String?, val authToken: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseInstallationId) return false

        if (fid != other.fid) return false
        if (authToken != other.authToken) return false

        return true
    }

    override fun hashCode(): Int {
        // A null fid hashes to 0 through Kotlin's nullable hashCode, matching the null handling
        // for authToken.
        var result = fid.hashCode()
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
