/*
 * Wraps a dotted numeric version and orders versions part by part as integers, so 1.10 ranks above
 * 1.9. Missing trailing parts count as zero, which makes 1.2 equal to 1.2.0.
 */
package app.checkout.order

class AppVersion(val version: String) : Comparable<AppVersion> {

    init {
        // Accepts only digit groups joined by single dots, so each part holds only digits before
        // it is parsed with toInt.
        if (!version.matches(Regex("[0-9]+(\\.[0-9]+)*"))) throw IllegalArgumentException("Invalid version format")
    }

    private fun compareVersion(otherVersion: AppVersion): Int {
        val thisComponents = this.version.split("\\.".toRegex()).toTypedArray()
        val otherComponents = otherVersion.version.split("\\.".toRegex()).toTypedArray()
        val length = thisComponents.size.coerceAtLeast(otherComponents.size)
        for (i in 0 until length) {
            val thisPart =  if (i < thisComponents.size) thisComponents[i].toInt() else 0
            val thatPart =  if (i < otherComponents.size) otherComponents[i].toInt() else 0
            if (thisPart < thatPart) return -1
            if (thisPart > thatPart) return 1
        }
        return 0
    }

    override operator fun compareTo(other: AppVersion): Int {
        return this.compareVersion(other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        return this.compareVersion(other as AppVersion) == 0
    }

    override fun hashCode(): Int {
        // Trailing zero parts are dropped so that equal versions hash alike: 1.2.0 and 1.2 both
        // hash as the list [1, 2].
        return version.split("\\.".toRegex()).map { it.toInt() }.dropLastWhile { it == 0 }.hashCode()
    }

    override fun toString(): String {
        return "Version(version=$version)"
    }
}
