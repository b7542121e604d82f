/*
 * Builds the navigation action that carries a WaitlistSuccessData result from the
 * confirm-waitlist-time screen to the waitlist success screen. The static factory creates an
 * action object that holds the argument in a private map. The navigation framework reads
 * getActionId for the target and getArguments for the Bundle it hands over. equals and hashCode
 * use the stored result and the action id, so two actions with equal data compare equal.
 */
package com.seltatix.libs.waitlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ConfirmWaitlistTimeDirections {
  @NonNull
  public static ActionNavConfirmWaitlistTimeToNavWaitlistSuccess actionNavConfirmWaitlistTimeToNavWaitlistSuccess(
      @NonNull WaitlistSuccessData result) {
    return new ActionNavConfirmWaitlistTimeToNavWaitlistSuccess(result);
  }

  public static class ActionNavConfirmWaitlistTimeToNavWaitlistSuccess implements NavDirections {
    @SuppressWarnings("WeakerAccess")
    private final HashMap arguments = new HashMap();

    private ActionNavConfirmWaitlistTimeToNavWaitlistSuccess(@NonNull WaitlistSuccessData result) {
      // @NonNull is not enforced at run time, so a null result is rejected here rather than
      // surfacing later as a missing argument.
      if (result == null) {
        throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("result", result);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key and nothing removes it, so this check always passes
      // for objects made by the factory.
      if (arguments.containsKey("result")) {
        WaitlistSuccessData result = (WaitlistSuccessData) arguments.get("result");
        // The Parcelable branch is taken when the class is Parcelable, and also for a null value,
        // because putParcelable accepts null; a class that is only Serializable goes to the next
        // branch.
        if (Parcelable.class.isAssignableFrom(WaitlistSuccessData.class) || result == null) {
          __result.putParcelable("result", Parcelable.class.cast(result));
        } else if (Serializable.class.isAssignableFrom(WaitlistSuccessData.class)) {
          __result.putSerializable("result", Serializable.class.cast(result));
        } else {
          // The test is on the class, not the value, so if this is reached it is reached on every
          // call with a non-null result.
          throw new UnsupportedOperationException(WaitlistSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The controller looks up this action id in the navigation graph to find the success
      // destination.
      return com.quavalor.texasroadhouse.R.id.confirmWaitlistTime_to_waitlistSuccess;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WaitlistSuccessData getResult() {
      return (WaitlistSuccessData) arguments.get("result");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ConfirmWaitlistTimeDirections.ActionNavConfirmWaitlistTimeToNavWaitlistSuccess that = (ConfirmWaitlistTimeDirections.ActionNavConfirmWaitlistTimeToNavWaitlistSuccess) object;
      // A missing key and a key mapped to null are told apart here, before the values themselves
      // are compared.
      if (arguments.containsKey("result") != that.arguments.containsKey("result")) {
        return false;
      }
      if (getResult() != null ? !getResult().equals(that.getResult()) : that.getResult() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With a null result and an action id of 7, this gives 31 * 1 + 0 = 31, then 31 * 31 + 7 =
      // 968.
      int result = 1;
      result = 31 * result + (getResult() != null ? getResult().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavConfirmWaitlistTimeToNavWaitlistSuccess(actionId=" + getActionId() + "){"
          + "result=" + getResult()
          + "}";
    }
  }
}
