/*
 * Relative API paths used as templates for String.format; ALL holds every endpoint in declaration
 * order.
 */
package drabelio.app;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ApiEndpoints {
    /**
     * A mutable copy, so changing ALL does not change values().
     */
    public static final ArrayList<ApiEndpoint> ALL = new ArrayList<>(Arrays.asList(ApiEndpoint.values()));

    public enum ApiEndpoint {
        baskets_crosssell_v5("olo/baskets/%s"),
        baskets_crosssell_v4("/process-basket?clientid=%s"),
        baskets_crosssell("/basket/%s/crosssell"),
        baskets("/basket/%s"),
        messages("/messages"),
        promotions("/promotions"),
        fraud_avs("/fraud/avs"),
        fraud_stores("/fraud/stores"),
        beta("/beta/auth"),
        killswitch("/killswitch"),
        migration_email("/migration?email=%s"),
        migration("/migration"),
        /**
         * Takes two floating-point arguments, latitude first, and %f prints six decimal places by
         * default.
         */
        store_dispatch_to("/store/dispatchingto?latitude=%f&longitude=%f");

        private final String value;

        private ApiEndpoint(String value) {
            this.value = value;
        }

        public String getPath() {
            return value;
        }
    }
}
