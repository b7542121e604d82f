/*
 * Builds the navigation requests that leave the offers wallet. One opens the offer detail screen
 * with six string arguments; the other opens the add-offer screen with no arguments. The static
 * factory runs the private constructor, which checks each argument for null and stores it in a map
 * under its own key. The getters, getArguments, equals, hashCode and toString all read back from
 * that map using those same key strings. The navigation library uses getActionId to pick the
 * destination and getArguments to hand the values over in a Bundle.
 */
package com.seltatix.apps.stock.views.wallet;

import android.os.Bundle;

import com.quavalor.texasroadhouse.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class OffersWalletDirections {
  /**
   * All six values are required; passing null for any of them makes the constructor throw.
   */
  public static ActionNavOffersWalletToNavOfferDetail actionToOfferDetail(String title,
      String description, String imageURL, String expiration, String inStoreCode, String terms) {
    return new ActionNavOffersWalletToNavOfferDetail(title, description, imageURL, expiration, inStoreCode, terms);
  }

  public static NavDirections actionToNavAddOffer() {
    // Only the action id travels, so the add-offer screen receives an empty argument set.
    return new ActionOnlyNavDirections(R.id.action_nav_offers_wallet_to_nav_add_offer);
  }

  public static class ActionNavOffersWalletToNavOfferDetail implements NavDirections {
    /**
     * Every key must be spelled the same way in the constructor, getters, getArguments and equals,
     * because each looks values up by the literal string. A mismatch in one place reads back null
     * or drops the value from the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavOffersWalletToNavOfferDetail(String title, String description, String imageURL,
        String expiration, String inStoreCode, String terms) {
      // The checks run in parameter order, so the exception names the first null argument. Values
      // stored before it are discarded with the unfinished object.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (imageURL == null) {
        throw new IllegalArgumentException("Argument \"imageURL \" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageURL ", imageURL);
      if (expiration == null) {
        throw new IllegalArgumentException("Argument \"expiration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("expiration", expiration);
      if (inStoreCode == null) {
        throw new IllegalArgumentException("Argument \"inStoreCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inStoreCode", inStoreCode);
      if (terms == null) {
        throw new IllegalArgumentException("Argument \"terms\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("terms", terms);
    }

    /**
     * Each getter casts the stored Object back to String; the constructor stores only Strings, so
     * the casts cannot fail.
     */
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public String getImageURL() {
      return (String) arguments.get("imageURL ");
    }

    @SuppressWarnings("unchecked")
    public String getExpiration() {
      return (String) arguments.get("expiration");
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
    public int getActionId() {
      return R.id.action_nav_offers_wallet_to_nav_offer_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Rebuilt on each call. The constructor always stores all six keys, so every containsKey
      // test below passes and the Bundle holds six strings.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outBundle.putString("title", title);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __outBundle.putString("description", description);
      }
      if (arguments.containsKey("imageURL ")) {
        String imageURL = (String) arguments.get("imageURL ");
        __outBundle.putString("imageURL ", imageURL);
      }
      if (arguments.containsKey("expiration")) {
        String expiration = (String) arguments.get("expiration");
        __outBundle.putString("expiration", expiration);
      }
      if (arguments.containsKey("inStoreCode")) {
        String inStoreCode = (String) arguments.get("inStoreCode");
        __outBundle.putString("inStoreCode", inStoreCode);
      }
      if (arguments.containsKey("terms")) {
        String terms = (String) arguments.get("terms");
        __outBundle.putString("terms", terms);
      }
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavOffersWalletToNavOfferDetail that = (ActionNavOffersWalletToNavOfferDetail) object;
      // Each argument is compared first by key presence and then by value, from title through
      // terms, stopping at the first difference.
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
      if (getImageURL() != null ? !getImageURL().equals(that.getImageURL()) : that.getImageURL() != null) {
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
      // Both sides return the same constant id, so this test never fails for two objects of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 31 and adds the next hash, from title through terms and then the
      // action id. With field hashes t, d, i, e, c, s and id a, the result is 31^7 + 31^6·t +
      // 31^5·d + 31^4·i + 31^3·e + 31^2·c + 31·s + a, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + (getImageURL() != null ? getImageURL().hashCode() : 0);
      result = 31 * result + (getExpiration() != null ? getExpiration().hashCode() : 0);
      result = 31 * result + (getInStoreCode() != null ? getInStoreCode().hashCode() : 0);
      result = 31 * result + (getTerms() != null ? getTerms().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and then the six values in constructor order, each fetched through
      // its getter; the labels are plain text and are never used as lookup keys.
      return "ActionNavOffersWalletToNavOfferDetail(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", description=" + getDescription()
          + ", imageURL=" + getImageURL()
          + ", expiration=" + getExpiration()
          + ", inStoreCode=" + getInStoreCode()
          + ", terms=" + getTerms()
          + "}";
    }
  }
}
