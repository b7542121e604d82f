/*
 * Parses a balance reply into its amount, message and success flag. All three keys are required,
 * and a missing or mistyped one makes the constructor throw.
 */
package app.basket.json;

import org.json.JSONObject;

public class AccountBalance {

    public double balance;
    public String message;
    public boolean success;

    public AccountBalance(JSONObject balance) {
        try {
            this.balance = balance.getDouble("balance");
            this.message = balance.getString("message");
            this.success = balance.getBoolean("success");
        } catch (Throwable error) {
            // The JSONException passes on unchanged, even though the constructor declares no
            // checked exception.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
