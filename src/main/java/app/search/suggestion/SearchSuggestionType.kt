/*
 * A sealed, parcelable set of suggestion kinds with five variants: a record from a named data
 * provider, a category, a brand, a search result carrying type strings, and an empty marker. Each
 * variant writes its fields to a Parcel in a fixed order, and its companion CREATOR reads them
 * back in the same order, asserting that each value is non-null. Every variant except NoData
 * compares by value through equals and hashCode. NoData is a singleton that unparcels to its one
 * instance.
 */
package app.search.suggestion

import android.os.Parcel
import android.os.Parcelable
import app.search.types.parseLegacyType
import app.sync2.Preconditions
import gb.r_2

public sealed class SearchSuggestionType : Parcelable {

    internal class IndexableRecordItem(
        val record: r_2,
        val dataProviderName: String,
    ) : SearchSuggestionType() {

        /**
         * Both flags are fixed at construction by exact matches on the provider name against two
         * different literals, so at most one of them can be true.
         */
        val isHistory = dataProviderName == "com.mapbox.search.localProvider.history"
        val isFavorite = dataProviderName == "com.mapbox.search.localProvider.favorite"

        /**
         * Zero means the parcelled data holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The record goes first and the name second, and createFromParcel must read them in that
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(record, flags)
            dest.writeString(dataProviderName)
        }

        companion object {
            @JvmField
            val CREATOR = IndexableRecordItemCreator()
        }

        class IndexableRecordItemCreator : Parcelable.Creator<IndexableRecordItem> {
            /**
             * The record is read with this class's class loader. A null record or null name in the
             * parcel throws on the non-null assertion.
             */
            override fun createFromParcel(parcel: Parcel): IndexableRecordItem {
                return IndexableRecordItem(
                    parcel.readParcelable(
                        IndexableRecordItem::class.java.classLoader
                    )!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IndexableRecordItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means an instance of another variant, or of any subclass, is
            // never equal.
            if (javaClass != other?.javaClass) return false

            other as IndexableRecordItem

            if (record != other.record) return false
            if (dataProviderName != other.dataProviderName) return false

            return true
        }

        /**
         * Example: a record hash of 10 and a name hash of 7 give 31 * 10 + 7 = 317.
         */
        override fun hashCode(): Int {
            var result = record.hashCode()
            result = 31 * result + dataProviderName.hashCode()
            return result
        }

        override fun toString(): String {
            return "IndexableRecordItem(record=$record, dataProviderName='$dataProviderName')"
        }
    }

    internal class Category(
        val canonicalName: String
    ) : SearchSuggestionType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(canonicalName)
        }

        companion object {
            @JvmField
            val CREATOR = CategoryCreator()
        }

        class CategoryCreator : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // A null string in the parcel throws here instead of producing a Category.
                return Category(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Category

            if (canonicalName != other.canonicalName) return false

            return true
        }

        override fun hashCode(): Int {
            return canonicalName.hashCode()
        }

        override fun toString(): String {
            return "Category(canonicalName='$canonicalName')"
        }
    }

    internal class Brand(
        val brandName: String,
        val brandId: String,
    ) : SearchSuggestionType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(brandName)
            dest.writeString(brandId)
        }

        companion object {
            @JvmField
            val CREATOR = BrandCreator()
        }

        class BrandCreator : Parcelable.Creator<Brand> {
            override fun createFromParcel(parcel: Parcel): Brand {
                // The name is read before the ID, matching the order in writeToParcel.
                val brandName = parcel.readString()
                val brandId = parcel.readString()
                return Brand(brandName!!, brandId!!)
            }

            override fun newArray(size: Int): Array<Brand?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Brand

            if (brandName != other.brandName) return false
            if (brandId != other.brandId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = brandName.hashCode()
            result = 31 * result + brandId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Brand(brandName='$brandName', brandId='$brandId')"
        }
    }

    internal class SearchResultSuggestion(
        val newTypes: List<String>,
    ) : SearchSuggestionType() {

        /**
         * Recomputed from newTypes through parseLegacyType on every read, with no caching.
         */
        val types: List<String>
            get() = newTypes.map { type -> parseLegacyType(type) }

        init {
            // Mapping keeps the list size, so this check fails exactly when newTypes is empty,
            // including after unparcelling.
            Preconditions.check(types.isNotEmpty()) { "Provided types should not be empty!" }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the raw newTypes are written, and types is rebuilt from them when the object is
            // read back.
            dest.writeStringList(newTypes)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchResultSuggestion> = SearchResultSuggestionCreator()
        }

        class SearchResultSuggestionCreator : Parcelable.Creator<SearchResultSuggestion> {
            override fun createFromParcel(parcel: Parcel): SearchResultSuggestion {
                val types = parcel.createStringArrayList()
                // A null list from the parcel throws on the assertion before the emptiness check
                // in init can run.
                return SearchResultSuggestion(types!!)
            }

            override fun newArray(size: Int): Array<SearchResultSuggestion?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SearchResultSuggestion

            if (newTypes != other.newTypes) return false
            if (types != other.types) return false

            return true
        }

        /**
         * Mixes the hashes of both lists with the same multiplier of 31 that the other variants
         * use.
         */
        override fun hashCode(): Int {
            var result = newTypes.hashCode()
            result = 31 * result + types.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchResultSuggestion(newTypes=$newTypes, types=$types)"
        }
    }

    /**
     * The private constructor leaves EMPTY as the only instance. Since NoData does not override
     * equals, comparisons are by identity.
     */
    internal class NoData private constructor() : SearchSuggestionType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Marker value only; the singleton carries no data.
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val EMPTY = NoData()

            @JvmField
            val CREATOR = NoDataCreator()
        }

        class NoDataCreator : Parcelable.Creator<NoData> {
            /**
             * Reads and discards the marker that writeToParcel wrote, then returns EMPTY, so
             * identity comparisons still hold after a round trip through a parcel.
             */
            override fun createFromParcel(parcel: Parcel): NoData {
                parcel.readInt()
                return EMPTY
            }

            override fun newArray(size: Int): Array<NoData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
