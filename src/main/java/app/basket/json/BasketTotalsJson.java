/*
 * Reads a basket's id, tax, subtotal, total and ready time from JSON. Every key is required, and a
 * missing or mistyped one aborts construction with the org.json exception, rethrown unchecked.
 */
package app.basket.json;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class BasketTotalsJson {

    public String basketId;
    public double tax;
    public double subtotal;
    public double total;
    public String readyTime;

    public BasketTotalsJson(JSONObject jsonData) {
        try {
            basketId = jsonData.getString("basketid");
            tax = jsonData.getDouble("tax");
            subtotal = jsonData.getDouble("subtotal");
            total = jsonData.getDouble("total");
            readyTime = jsonData.getString("readytime");
        } catch (Throwable ex) {
            // rethrow never returns; throw only lets the compiler see that the constructor ends
            // here.
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
