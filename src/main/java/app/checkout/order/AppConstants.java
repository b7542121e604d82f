/*
 * Holds shared static constants for the order code: raw byte arrays, key and value pairs for
 * matching product metadata, and a two-decimal price formatter. Being abstract, the class cannot
 * be instantiated itself and serves only as a holder of these fields.
 */
package app.checkout.order;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;

import java.text.DecimalFormat;

public abstract class AppConstants {
    /**
     * Byte arrays kept as raw numbers rather than text; final fixes each reference, but the array
     * contents remain writable by any caller.
     */
    public static final byte[] encodedBytesG = new byte[]{110, 76, 117, 81, 112, 65, 36, 52, 112, 93, 106, 86, 98, 106, 72, 48, 91, 103, 112, 119, 99, 96, 99};
    public static final byte[] encodedBytesH = new byte[]{84, 83, 52, 52, 127, 55, 40, 21, 96, 98, 124, 127, 101, 123, 33, 52, 47, 40, 45, 42, 106, 33, 103, 21, 96, 55, 69, 54, 26, 127, 16, 25, 37, 44, 52, 66};
    public static final byte[] encodedBytesI = new byte[]{99, 106, 4, 101, 126, 122, 69, 92, 108, 98, 126, 66, 121, 91, 88, 93, 98, 101, 69, 23, 83, 115, 72, 24, 95, 76, 69, 84, 65, 85, 108, 107, 92, 85, 122, 92, 113, 116, 125, 99, 91, 86, 86, 86, 105, 70, 87, 113, 68, 111, 107, 88, 107, 126, 71, 123, 70, 17, 123, 27, 92, 98, 103, 25};
    public static final byte[] encodedBytesJ = new byte[]{49, 53, 48, 56, 56, 55, 59, 61, 48, 59, 61};
    public static final byte[] encodedBytesK = new byte[]{125, 66, 126, 78, 98, 121, 112, 89, 65, 64, 81, 96, 100, 120, 67, 115, 50, 123, 104, 84, 100, 96, 64, 64, 66, 89, 66, 123, 76, 74, 81, 107};
    public static final byte[] encodedBytesL = new byte[]{65, 74, 98, 104, 73, 101, 51, 64, 105, 99, 110, 76, 69, 71, 113, 114, 81, 70, 54, 56, 81, 107, 76, 67, 121, 84, 95, 71, 104, 69, 49, 91};
    public static final byte[] encodedBytesM = new byte[]{102, 51, 50, 100, 51, 56, 98, 50, 97, 109};
    public static final byte[] encodedBytesN = new byte[]{96, 103, 61, 54, 52, 101, 101, 98, 54, 111};

    /**
     * Unlike the arrays above this field is not final, so any code can replace the whole array as
     * well as change its elements.
     */
    public static byte[] encodedBytesO = new byte[]{96, 100, 55, 109, 113, 95, 57, 70, 127, 123, 97, 105, 83, 78, 56, 118, 64, 108, 96, 109, 77, 65, 103, 70, 116, 81, 102, 86, 123, 66, 101, 113, 62, 112, 125, 109, 81, 115, 62, 124, 64, 69, 127, 107, 28, 99, 56, 69, 67, 54, 60, 113, 61, 41, 60, 82, 120, 124, 121, 119, 67, 94, 101, 93, 102, 56, 57, 125, 68, 111, 113, 82, 48, 92, 107, 47, 90, 123, 80, 67, 96, 126, 69, 64, 81, 78, 100, 113, 85};
    /**
     * Evaluates to the string "true".
     */
    public static final String trueText = Boolean.toString(true);
    /**
     * Key and value pairs matched against product metadata. zallaDorMeta and silverwareMeta share
     * the key "type" and differ only by value.
     */
    public static final ProductMetaData alcoholMeta = new ProductMetaData("item-type", "alcohol");
    public static final ProductMetaData zallaDorMeta = new ProductMetaData("type", "to-go-bag");
    public static final ProductMetaData featuredItemMeta = new ProductMetaData("featured-carousel-item", "true");
    public static final ProductMetaData silverwareMeta = new ProductMetaData("type", "silverware");

    /**
     * Formats with at least one integer digit and exactly two decimals, e.g. 5 becomes "5.00" and
     * 0.5 becomes "0.50".
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("0.00");

    /** Hidden values that AppConfigModule reveals; kept empty here, with no plain text. */
    public static final byte[] encodedSecret = new byte[0];
    public static final byte[] encodedLookupKey = new byte[0];

}
