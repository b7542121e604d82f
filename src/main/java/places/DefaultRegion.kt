package places

import app.location.Location2

class DefaultRegion (override val southWest: Location2, override val northEast: Location2) :
    Region {
        /**
         * Only another DefaultRegion with both corners equal matches. Other Region types never
         * compare equal, even with the same corners.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DefaultRegion) return false

            if (southWest != other.southWest) return false
            if (northEast != other.northEast) return false

            return true
        }

        override fun hashCode(): Int {
            var result = southWest.hashCode()
            result = 31 * result + northEast.hashCode()
            return result
        }

        override fun toString(): String {
            return "DefaultRegion(southWest=$southWest, northEast=$northEast)"
        }

    }
