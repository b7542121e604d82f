/*
 * Navigation arguments for the join waitlist screen, holding one required non-null String under
 * the key "storeRef". fromBundle is the only way to build an instance and throws
 * IllegalArgumentException when the key is missing or its value is null.
 */
package app.waitlist2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class JoinWaitlistFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private JoinWaitlistFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static JoinWaitlistFragmentArgs fromBundle(Bundle bundle) {
        JoinWaitlistFragmentArgs __result = new JoinWaitlistFragmentArgs();
        bundle.setClassLoader(JoinWaitlistFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("storeRef")) {
            // Bundle.getString returns null both for a null value and for a value that is not a
            // String, so either case reaches the exception below.
            String storeRef = bundle.getString("storeRef");
            if (storeRef == null) {
                throw new IllegalArgumentException("Argument \"storeRef\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("storeRef", storeRef);
        } else {
            throw new IllegalArgumentException("Required argument \"storeRef\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public String getStoreRef() {
        return (String)this.arguments.get("storeRef");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            JoinWaitlistFragmentArgs that = (JoinWaitlistFragmentArgs)object;
            if (this.arguments.containsKey("storeRef") != that.arguments.containsKey("storeRef")) {
                return false;
            } else {
                // Two instances are equal when both hold the key with equal strings; hashCode
                // agrees with this by using 0 for a null value.
                return this.getStoreRef() != null ? this.getStoreRef().equals(that.getStoreRef()) : that.getStoreRef() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getStoreRef() != null ? this.getStoreRef().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "JoinWaitlistFragmentArgs{storeRef=" + this.getStoreRef() + "}";
    }
}
