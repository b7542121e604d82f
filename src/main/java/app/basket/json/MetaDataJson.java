/*
 * Holds one metadata key-value pair read from JSON and converts it to the SDK's ProductMetaData;
 * both keys are required.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class MetaDataJson {

    public String key;
    public String value;


    public MetaDataJson(JSONObject jsonData) {
        try {
            key = jsonData.getString("key");
            value = jsonData.getString("value");
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public ProductMetaData toProductMetaData()
    {
        return new ProductMetaData(key,value);
    }

    @Override
    public String toString(){
        // The text is not JSON and cannot be fed back to the constructor. Example: key size and
        // value large end it with (size, large ), with a space before the closing parenthesis.
        return "OloMetaData ("+this.key+", "+ this.value + " )";
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
