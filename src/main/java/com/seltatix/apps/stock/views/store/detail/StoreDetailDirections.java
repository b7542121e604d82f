/*
 * Holds the navigation requests that leave the store detail screen. One goes to the join-wait-list
 * screen carrying storeRef; the other goes to the change-time screen carrying only its action id.
 * The navigation library reads getActionId and getArguments from either request. The wait-list
 * request also supports value equality through equals and hashCode over storeRef and the action
 * id.
 */
package com.seltatix.apps.stock.views.store.detail;

import android.os.Bundle;

import com.quavalor.texasroadhouse.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class StoreDetailDirections {
  public static ActionNavStoreDetailsToNavJoinWaitlist actionNavStoreDetailsToNavJoinWaitlist(String storeRef) {
    return new ActionNavStoreDetailsToNavJoinWaitlist(storeRef);
  }

  public static NavDirections actionNavStoreDetailsToNavChangeTime() {
    // ActionOnlyNavDirections carries the id alone, so the target receives no arguments from this
    // call.
    return new ActionOnlyNavDirections(R.id.action_nav_store_details_to_nav_change_time);
  }

  public static class ActionNavStoreDetailsToNavJoinWaitlist implements NavDirections {
    /**
     * Filled once by the constructor with the single key storeRef; nothing else writes to it.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavStoreDetailsToNavJoinWaitlist(String storeRef) {
      // A null storeRef fails here with IllegalArgumentException before the map is touched.
      if (storeRef == null) {
        throw new IllegalArgumentException("Argument \"storeRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeRef", storeRef);
    }

    @SuppressWarnings("unchecked")
    public String getStoreRef() {
      return (String) arguments.get("storeRef");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_store_details_to_nav_join_waitlist;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call; its key name must match what the destination reads.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("storeRef")) {
        String storeRef = (String) arguments.get("storeRef");
        __outBundle.putString("storeRef", storeRef);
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
      ActionNavStoreDetailsToNavJoinWaitlist that = (ActionNavStoreDetailsToNavJoinWaitlist) object;
      // Key presence is compared before values, so a missing key and a key holding null do not
      // count as equal.
      if (arguments.containsKey("storeRef") != that.arguments.containsKey("storeRef")) {
        return false;
      }
      if (getStoreRef() != null ? !getStoreRef().equals(that.getStoreRef()) : that.getStoreRef() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a storeRef hash h and action id a, the result is 31 × (31 + h) + a, and overflow
      // wraps.
      result = 31 * result + (getStoreRef() != null ? getStoreRef().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavStoreDetailsToNavJoinWaitlist(actionId=" + getActionId() + "){"
          + "storeRef=" + getStoreRef()
          + "}";
    }
  }
}
