/*
 * Reads the product list screen's navigation arguments from a Bundle into a private map, then
 * exposes them through typed getters and value-based equals, hashCode and toString. The
 * constructor is private, so fromBundle is the only way to build an instance. fromBundle requires
 * the category id and a non-null category name, and throws IllegalArgumentException otherwise. The
 * getters rely on fromBundle having filled both keys.
 */
package app.productlist;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProductListFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the id is stored as a boxed Long and the name as a String,
     * and each getter casts back.
     */
    private final HashMap arguments = new HashMap();

    private ProductListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ProductListFragmentArgs fromBundle(Bundle bundle) {
        ProductListFragmentArgs ret = new ProductListFragmentArgs();
        bundle.setClassLoader(ProductListFragmentArgs.class.getClassLoader());
        // A missing key would make getLong quietly return 0, so presence is checked first and
        // absence is treated as an error.
        if (bundle.containsKey("productCategoryId")) {
            long productCategoryId = bundle.getLong("productCategoryId");
            ret.arguments.put("productCategoryId", productCategoryId);
        } else {
            throw new IllegalArgumentException("Required argument \"productCategoryId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("productCategoryName")) {
            String productCategoryName = bundle.getString("productCategoryName");
            if (productCategoryName == null) {
                throw new IllegalArgumentException("Argument \"productCategoryName\" is marked as non-null but was passed a null value.");
            }
            ret.arguments.put("productCategoryName", productCategoryName);
        } else {
            throw new IllegalArgumentException("Required argument \"productCategoryName\" is missing and does not have an android:defaultValue");
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long getProductCategoryId() {
        // Unboxes the stored Long; this would throw NullPointerException if the key were absent,
        // which fromBundle rules out.
        return (long) arguments.get("productCategoryId");
    }

    @SuppressWarnings("unchecked")
    public String getProductCategoryName() {
        return (String) arguments.get("productCategoryName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProductListFragmentArgs that = (ProductListFragmentArgs) object;
        // Each key is compared for presence before value, so two instances are equal only if the
        // same keys were set and their values match.
        if (arguments.containsKey("productCategoryId") != that.arguments.containsKey("productCategoryId")) {
            return false;
        }
        if (getProductCategoryId() != that.getProductCategoryId()) {
            return false;
        }
        if (arguments.containsKey("productCategoryName") != that.arguments.containsKey("productCategoryName")) {
            return false;
        }
        if (getProductCategoryName() != null ? !getProductCategoryName().equals(that.getProductCategoryName()) : that.getProductCategoryName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into 32 bits the way Long.hashCode does: for id 4294967296, id >>>
        // 32 is 1, the XOR is 4294967297, and the int cast keeps 1.
        result = 31 * result + (int) (getProductCategoryId() ^ (getProductCategoryId() >>> 32));
        result = 31 * result + (getProductCategoryName() != null ? getProductCategoryName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductListFragmentArgs{" +
                "productCategoryId=" + getProductCategoryId() +
                ", productCategoryName=" + getProductCategoryName() +
                "}";
    }
}
