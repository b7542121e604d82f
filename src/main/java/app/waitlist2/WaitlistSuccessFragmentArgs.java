/*
 * Navigation arguments for the waitlist success screen, holding one required non-null
 * WaitlistSuccessData under the key "result". Instances are built only through fromBundle, which
 * throws IllegalArgumentException when the key is missing or its value is null. equals, hashCode
 * and toString read the value through getResult.
 */
package app.waitlist2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.seltatix.libs.waitlist.ui.WaitlistSuccessData;

import java.io.Serializable;
import java.util.HashMap;

public class WaitlistSuccessFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private WaitlistSuccessFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static WaitlistSuccessFragmentArgs fromBundle(Bundle bundle) {
        WaitlistSuccessFragmentArgs __result = new WaitlistSuccessFragmentArgs();
        // The class loader is set first so the Bundle can restore WaitlistSuccessData, which is
        // not a framework class.
        bundle.setClassLoader(WaitlistSuccessFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("result")) {
            // Throws UnsupportedOperationException only if the WaitlistSuccessData type itself is
            // neither Parcelable nor Serializable, whatever the value.
            if (!Parcelable.class.isAssignableFrom(WaitlistSuccessData.class) && !Serializable.class.isAssignableFrom(WaitlistSuccessData.class)) {
                throw new UnsupportedOperationException(WaitlistSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // This local named result is the argument value, distinct from __result, the instance
            // being built.
            WaitlistSuccessData result = (WaitlistSuccessData)bundle.get("result");
            if (result == null) {
                throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("result", result);
        } else {
            throw new IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public WaitlistSuccessData getResult() {
        return (WaitlistSuccessData)this.arguments.get("result");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            WaitlistSuccessFragmentArgs that = (WaitlistSuccessFragmentArgs)object;
            if (this.arguments.containsKey("result") != that.arguments.containsKey("result")) {
                return false;
            } else {
                return this.getResult() != null ? this.getResult().equals(that.getResult()) : that.getResult() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // With a value whose hashCode is 5, the result is 31 * 1 + 5 = 36.
        int result = 1;
        result = 31 * result + (this.getResult() != null ? this.getResult().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "WaitlistSuccessFragmentArgs{result=" + this.getResult() + "}";
    }
}
