/*
 * Holds the offer detail screen's six string arguments: title, description, image URL, expiration,
 * in-store code and terms. fromBundle reads them from a Bundle into a private map. The constructor
 * is private, so fromBundle is the only factory. It requires every key to be present and non-null,
 * and throws IllegalArgumentException on the first that is missing or null. Getters cast map
 * entries back to String, and equals, hashCode and toString all walk the six values in the same
 * fixed order.
 */
package app.wallet;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OfferDetailFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to String value; fromBundle fills all six keys, so getters on an
     * instance it returns never see a missing entry.
     */
    private final HashMap arguments = new HashMap();

    private OfferDetailFragmentArgs() {
    }

    /**
     * Keys are read in a fixed order and reading stops at the first failure, so the exception
     * names only the first missing or null argument and later keys go unchecked.
     */
    @SuppressWarnings("unchecked")
    public static OfferDetailFragmentArgs fromBundle(Bundle bundle) {
        OfferDetailFragmentArgs ret = new OfferDetailFragmentArgs();
        bundle.setClassLoader(OfferDetailFragmentArgs.class.getClassLoader());
        // A key can be present with a null value, so presence and non-null are checked separately,
        // each with its own message.
        if (bundle.containsKey("title")) {
            String title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            ret.arguments.put("title", title);
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("description")) {
            String description = bundle.getString("description");
            if (description == null) {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            ret.arguments.put("description", description);
        } else {
            throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
        }
        // This key is spelled "imageURL " with a trailing space here, in getImageUrl and in equals
        // alike. A bundle must use that exact key for this check to pass.
        if (bundle.containsKey("imageURL ")) {
            String imageURL = bundle.getString("imageURL ");
            if (imageURL == null) {
                throw new IllegalArgumentException("Argument \"imageURL \" is marked as non-null but was passed a null value.");
            }
            ret.arguments.put("imageURL ", imageURL);
        } else {
            throw new IllegalArgumentException("Required argument \"imageURL \" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("expiration")) {
            String expiration = bundle.getString("expiration");
            if (expiration == null) {
                throw new IllegalArgumentException("Argument \"expiration\" is marked as non-null but was passed a null value.");
            }
            ret.arguments.put("expiration", expiration);
        } else {
            throw new IllegalArgumentException("Required argument \"expiration\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("inStoreCode")) {
            String inStoreCode = bundle.getString("inStoreCode");
            if (inStoreCode == null) {
                throw new IllegalArgumentException("Argument \"inStoreCode\" is marked as non-null but was passed a null value.");
            }
            ret.arguments.put("inStoreCode", inStoreCode);
        } else {
            throw new IllegalArgumentException("Required argument \"inStoreCode\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("terms")) {
            String terms = bundle.getString("terms");
            if (terms == null) {
                throw new IllegalArgumentException("Argument \"terms\" is marked as non-null but was passed a null value.");
            }
            ret.arguments.put("terms", terms);
        } else {
            throw new IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue");
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public String getDescription() {
        return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public String getExpiration() {
        return (String) arguments.get("expiration");
    }

    @SuppressWarnings("unchecked")
    public String getImageUrl() {
        // Reads with the same space-suffixed key that fromBundle stored the value under.
        return (String) arguments.get("imageURL ");
    }

    @SuppressWarnings("unchecked")
    public String getInStoreCode() {
        return (String) arguments.get("inStoreCode");
    }

    @SuppressWarnings("unchecked")
    public String getTerms() {
        return (String) arguments.get("terms");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OfferDetailFragmentArgs that = (OfferDetailFragmentArgs) object;
        // For each key, presence is compared first, then the value with null-safe equality; the
        // first difference returns false.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }
        if (arguments.containsKey("imageURL ") != that.arguments.containsKey("imageURL ")) {
            return false;
        }
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (arguments.containsKey("expiration") != that.arguments.containsKey("expiration")) {
            return false;
        }
        if (getExpiration() != null ? !getExpiration().equals(that.getExpiration()) : that.getExpiration() != null) {
            return false;
        }
        if (arguments.containsKey("inStoreCode") != that.arguments.containsKey("inStoreCode")) {
            return false;
        }
        if (getInStoreCode() != null ? !getInStoreCode().equals(that.getInStoreCode()) : that.getInStoreCode() != null) {
            return false;
        }
        if (arguments.containsKey("terms") != that.arguments.containsKey("terms")) {
            return false;
        }
        if (getTerms() != null ? !getTerms().equals(that.getTerms()) : that.getTerms() != null) {
            return false;
        }
        return true;
    }

    /**
     * Same cast-and-return pattern as the other getters; fromBundle guarantees a non-null title.
     */
    @SuppressWarnings("unchecked")
    public String getTitle() {
        return (String) arguments.get("title");
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the six values in order as 31 * result + hash, using 0 for null. Starting from
        // 1, the title step gives 31 + title.hashCode(), which the next step multiplies by 31
        // again.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getExpiration() != null ? getExpiration().hashCode() : 0);
        result = 31 * result + (getInStoreCode() != null ? getInStoreCode().hashCode() : 0);
        result = 31 * result + (getTerms() != null ? getTerms().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels the image value as imageURL, without the trailing space used in its map key.
        return "OfferDetailFragmentArgs{" +
                "title=" + getTitle() +
                ", description=" + getDescription() +
                ", imageURL=" + getImageUrl() +
                ", expiration=" + getExpiration() +
                ", inStoreCode=" + getInStoreCode() +
                ", terms=" + getTerms() +
                "}";
    }
}
