/*
 * Builds the navigation request that leaves the wait-list dashboard for the wait-list screen,
 * carrying one string, storeRef. Callers go through the static factory, which runs the private
 * constructor's null check and stores the value in an argument map. The navigation library then
 * reads getActionId and getArguments to pick the destination and hand the value over in a Bundle.
 * equals and hashCode make two requests with the same storeRef and action compare equal.
 */
package com.seltatix.apps.stock.views.store;

import android.os.Bundle;

import com.quavalor.texasroadhouse.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class DashboardWaitListDirections {
  public static ActionNavDashboardWaitListToWaitlist actionNavDashboardWaitListToWaitlist(String storeRef) {
    return new ActionNavDashboardWaitListToWaitlist(storeRef);
  }

  public static class ActionNavDashboardWaitListToWaitlist implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor is its only writer, so once built it always
     * holds storeRef.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavDashboardWaitListToWaitlist(String storeRef) {
      // A null storeRef is rejected here with IllegalArgumentException, so getStoreRef and the
      // Bundle never see a missing value.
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
      return R.id.action_nav_dashboard_wait_list_to_waitlist;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made to it by the receiver do not reach
      // this object.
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
      ActionNavDashboardWaitListToWaitlist that = (ActionNavDashboardWaitListToWaitlist) object;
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
      // With a storeRef hash h and action id a, the result goes 1, then 31 + h, then 961 + 31h +
      // a; int overflow wraps silently.
      result = 31 * result + (getStoreRef() != null ? getStoreRef().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDashboardWaitListToWaitlist(actionId=" + getActionId() + "){"
          + "storeRef=" + getStoreRef()
          + "}";
    }
  }
}
