/*
 * Builds the navigation action that carries ConfirmTimeData from the join-waitlist screen to the
 * waitlist success screen. The static factory creates an action object that keeps the data in a
 * private map. The navigation framework reads getActionId for the target and getArguments for the
 * Bundle under the key confirmTimeData. equals, hashCode and toString use the same two values: the
 * stored data and the action id.
 */
package com.seltatix.libs.waitlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class JoinWaitlistDirections {
  @NonNull
  public static ActionNavJoinWaitlistToNavWaitlistSuccess actionJoinWaitlistToWaitlistSuccess(
      @NonNull ConfirmTimeData confirmTimeData) {
    // The constructor is private, so this factory is the only way to create the action.
    return new ActionNavJoinWaitlistToNavWaitlistSuccess(confirmTimeData);
  }

  public static class ActionNavJoinWaitlistToNavWaitlistSuccess implements NavDirections {
    @SuppressWarnings("WeakerAccess")
    private final HashMap arguments = new HashMap();

    private ActionNavJoinWaitlistToNavWaitlistSuccess(@NonNull ConfirmTimeData confirmTimeData) {
      // @NonNull is only an annotation, so a null value is rejected here, before it could be
      // written into a Bundle.
      if (confirmTimeData == null) {
        throw new IllegalArgumentException("Argument \"confirmTimeData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("confirmTimeData", confirmTimeData);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for objects from the factory, because the constructor stores the key and the
      // map is never changed afterwards.
      if (arguments.containsKey("confirmTimeData")) {
        ConfirmTimeData confirmTimeData = (ConfirmTimeData) arguments.get("confirmTimeData");
        // A Parcelable class, or a null value, goes to putParcelable; otherwise the code falls
        // back to Serializable.
        if (Parcelable.class.isAssignableFrom(ConfirmTimeData.class) || confirmTimeData == null) {
          __result.putParcelable("confirmTimeData", Parcelable.class.cast(confirmTimeData));
        } else if (Serializable.class.isAssignableFrom(ConfirmTimeData.class)) {
          __result.putSerializable("confirmTimeData", Serializable.class.cast(confirmTimeData));
        } else {
          // The check is on ConfirmTimeData's class, so this throws on every call whenever that
          // type is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(ConfirmTimeData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation graph maps this action id to the success destination.
      return com.quavalor.texasroadhouse.R.id.joinWaitlist_to_waitlistSuccess;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConfirmTimeData getConfirmTimeData() {
      return (ConfirmTimeData) arguments.get("confirmTimeData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      JoinWaitlistDirections.ActionNavJoinWaitlistToNavWaitlistSuccess that = (JoinWaitlistDirections.ActionNavJoinWaitlistToNavWaitlistSuccess) object;
      // Compares key presence first, so a missing entry and an entry holding null are not treated
      // as equal.
      if (arguments.containsKey("confirmTimeData") != that.arguments.containsKey("confirmTimeData")) {
        return false;
      }
      if (getConfirmTimeData() != null ? !getConfirmTimeData().equals(that.getConfirmTimeData()) : that.getConfirmTimeData() != null) {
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
      // For example, with null data and an action id of 5, this gives 31 * 1 + 0 = 31, then 31 *
      // 31 + 5 = 966.
      result = 31 * result + (getConfirmTimeData() != null ? getConfirmTimeData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavJoinWaitlistToNavWaitlistSuccess(actionId=" + getActionId() + "){"
          + "confirmTimeData=" + getConfirmTimeData()
          + "}";
    }
  }
}
