/*
 * Navigation arguments for the confirm waitlist time screen, read from a Bundle and held in a map
 * under the key "confirmTimeData". fromBundle is the only way to build an instance, and it throws
 * rather than return an object without a non-null ConfirmTimeData. equals, hashCode and toString
 * all read the value through the getter.
 */
package app.waitlist2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.seltatix.libs.waitlist.ui.ConfirmTimeData;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmWaitlistTimeFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private ConfirmWaitlistTimeFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static ConfirmWaitlistTimeFragmentArgs fromBundle(Bundle bundle) {
        ConfirmWaitlistTimeFragmentArgs __result = new ConfirmWaitlistTimeFragmentArgs();
        // Sets the class loader before reading so the Bundle can restore ConfirmTimeData, a class
        // that is not part of the framework.
        bundle.setClassLoader(ConfirmWaitlistTimeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("confirmTimeData")) {
            // Checked against the class itself, not the value: it throws only if ConfirmTimeData
            // is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(ConfirmTimeData.class) && !Serializable.class.isAssignableFrom(ConfirmTimeData.class)) {
                throw new UnsupportedOperationException(ConfirmTimeData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // Bundle.get returns the stored object untyped, so a value of another type fails this
            // cast with ClassCastException.
            ConfirmTimeData confirmTimeData = (ConfirmTimeData)bundle.get("confirmTimeData");
            if (confirmTimeData == null) {
                throw new IllegalArgumentException("Argument \"confirmTimeData\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("confirmTimeData", confirmTimeData);
        } else {
            throw new IllegalArgumentException("Required argument \"confirmTimeData\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public ConfirmTimeData getConfirmTimeData() {
        return (ConfirmTimeData)this.arguments.get("confirmTimeData");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ConfirmWaitlistTimeFragmentArgs that = (ConfirmWaitlistTimeFragmentArgs)object;
            // Compares key presence first, then the values with equals, treating two null values
            // as equal.
            if (this.arguments.containsKey("confirmTimeData") != that.arguments.containsKey("confirmTimeData")) {
                return false;
            } else {
                return this.getConfirmTimeData() != null ? this.getConfirmTimeData().equals(that.getConfirmTimeData()) : that.getConfirmTimeData() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getConfirmTimeData() != null ? this.getConfirmTimeData().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ConfirmWaitlistTimeFragmentArgs{confirmTimeData=" + this.getConfirmTimeData() + "}";
    }
}
