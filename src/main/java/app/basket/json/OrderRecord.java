/*
 * Parses a full order reply from JSON and converts it to the SDK's RecentOrder. The constructor
 * reads required header fields: ids, status, totals, times, vendor and delivery mode. It also
 * reads optional money fields that default to 0, and nested arrays of products, unavailable
 * products, fees, donations, discounts and custom fields, each parsed by its own type.
 * toRecentOrder copies the scalars and converts each nested array. Any parse error leaves the
 * constructor unwrapped.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.Discount;
import com.seltatix.DrabeLioCoreSDK.Models.OrderDonation;
import com.seltatix.DrabeLioCoreSDK.Models.OrderFee;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import drabelio.app.JsonUtils;

public class OrderRecord {

    public String orderId;
    public String oloId;
    public String status;
    public String arrivalStatus;
    public double subtotal;
    public double salesTax;
    public double total;
    public double discount;
    public double totalFees;
    public double totalDonations;
    public double tip;
    public boolean editable;
    public String orderRef;
    public String timePlaced;
    public String readyTime;
    public String timeMode;
    public String deliveryMode;
    public long vendorId;
    public String vendorName;
    public String vendorReference;
    public OrderProductData[] products;
    public OrderProductData[] unavailableProducts;
    public OrderFeeDto[] fees;
    public CustomFieldJson[] customFields;
    public DonationData[] donations;
    public DeliveryAddress deliveryAddress;
    public double customerHandoffCharge;
    public DiscountData[] discounts;

    /**
     * Leaves every field at its Java default: numbers 0, the flag false, and strings, arrays and
     * deliveryAddress null.
     */
    public OrderRecord() {}

    public OrderRecord(JSONObject order) {
        try {
            orderId = order.getString("id");
            oloId = order.getString("oloid");
            status = order.getString("status");
            arrivalStatus = order.getString("arrivalstatus");
            subtotal = order.getDouble("subtotal");
            salesTax = order.getDouble("salestax");
            total = order.getDouble("total");
            // optDouble returns 0.0 when the key is missing or not a number, so these two totals
            // never fail the parse.
            totalDonations = order.optDouble("totaldonations", 0.0);
            totalFees = order.optDouble("totalfees", 0.0);
            // discount, tip and iseditable are checked with has, so only a missing key leaves them
            // at 0 or false.
            if (order.has("discount")) {
                discount = order.getDouble("discount");
            }
            if (order.has("tip")) {
                tip = order.getDouble("tip");
            }
            if(order.has("iseditable")) {
                editable = order.getBoolean("iseditable");
            }
            // These keys are required, and a missing one throws and aborts parsing the whole
            // order.
            orderRef = order.getString("orderref");
            timePlaced = order.getString("timeplaced");
            readyTime = order.getString("readytime");
            timeMode = order.getString("timemode");
            vendorId = JsonUtils.getLongField(order, "vendorid");
            vendorName = order.getString("vendorname");
            vendorReference = order.getString("vendorextref");
            deliveryMode = order.getString("deliverymode");

            // Products, unavailable products, fees, discounts and custom fields are each parsed
            // only when their key is present and not null. Otherwise the field stays null.
            if (!order.isNull("products")) {
                JSONArray authorized = order.getJSONArray("products");
                products = new OrderProductData[authorized.length()];
                for (int ii = 0; ii < authorized.length(); ++ii) {
                    products[ii] = new OrderProductData(authorized.getJSONObject(ii));
                }
            }

            if (!order.isNull("unavailableproducts")) {
                JSONArray unavailable = order.getJSONArray("unavailableproducts");
                unavailableProducts = new OrderProductData[unavailable.length()];
                for (int ii = 0; ii < unavailable.length(); ++ii) {
                    unavailableProducts[ii] = new OrderProductData(unavailable.getJSONObject(ii));
                }
            }

            if (!order.isNull("fees")) {
                JSONArray feesArr = order.getJSONArray("fees");
                fees = new OrderFeeDto[feesArr.length()];
                for (int ii = 0; ii < feesArr.length(); ++ii) {
                    fees[ii] = new OrderFeeDto(feesArr.getJSONObject(ii));
                }
            }

            // optJSONArray returns null when donations is absent, null or not an array. An empty
            // array is handled the same way, so donations stays null in all these cases.
            JSONArray donationsArr = order.optJSONArray("donations");
            if (donationsArr != null && donationsArr.length() > 0) {
                donations = new DonationData[donationsArr.length()];
                for (int ii = 0; ii < donationsArr.length(); ++ii) {
                    donations[ii] = new DonationData(donationsArr.getJSONObject(ii));
                }
            }

            if (!order.isNull("discounts")) {
                JSONArray discountsArr = order.getJSONArray("discounts");
                discounts = new DiscountData[discountsArr.length()];
                for (int i = 0; i < discounts.length; ++i) {
                    discounts[i] = new DiscountData(discountsArr.getJSONObject(i));
                }
            }

            if (!order.isNull("customfields")) {
                JSONArray customFields = order.getJSONArray("customfields");
                this.customFields = new CustomFieldJson[customFields.length()];
                for (int ii = 0; ii < customFields.length(); ++ii) {
                    this.customFields[ii] = new CustomFieldJson(customFields.getJSONObject(ii));
                }
            }

            // deliveryAddress stays null, and customerHandoffCharge stays 0, when their key is
            // absent or null.
            if( order.has("deliveryaddress") && ! order.isNull("deliveryaddress")){
                this.deliveryAddress = new DeliveryAddress(order.getJSONObject("deliveryaddress"));
            }
            if( order.has("customerhandoffcharge") && !order.isNull("customerhandoffcharge")){
                this.customerHandoffCharge = order.getDouble("customerhandoffcharge");
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Collection fields behave differently on empty input. Unavailable products, donations,
     * discounts and custom fields are always set to a list, possibly empty. Order products and
     * fees are set only when their arrays were parsed; otherwise they keep the model's default.
     */
    public RecentOrder toRecentOrder() {
        final RecentOrder order = new RecentOrder();
        order.orderId = this.orderId;
        order.oloId = this.oloId;
        order.status = this.status;
        order.arrivalStatus = this.arrivalStatus;
        if (this.products != null) {
            order.orderProducts = new ArrayList<>();
            // Observable.from with no scheduler runs map and forEach synchronously on the calling
            // thread. The list is therefore complete, in the products' order, before the method
            // continues.
            Observable.from(this.products).
                    map(new Func1<OrderProductData, OrderProduct>() {
                        @Override
                        public OrderProduct call(OrderProductData o) {
                            return o.toOrderProduct();
                        }
                    }).
                    forEach(new Action1<OrderProduct>() {
                        @Override
                        public void call(OrderProduct o) {
                            order.orderProducts.add(o);
                        }
                    });
        }
        order.unavailableProducts = new ArrayList<>();
        if (this.unavailableProducts != null && this.unavailableProducts.length != 0) {
            Observable.from(this.unavailableProducts).
                    map(new Func1<OrderProductData, OrderProduct>() {
                        @Override
                        public OrderProduct call(OrderProductData o) {
                            return o.toOrderProduct();
                        }
                    }).
                    forEach(new Action1<OrderProduct>() {
                        @Override
                        public void call(OrderProduct o) {
                            order.unavailableProducts.add(o);
                        }
                    });
        }
        if (this.fees != null) {
            order.orderFees = new ArrayList<>();
            Observable.from(this.fees).
                    map(fee -> fee.toOrderFee()).
                    forEach((OrderFee fee) -> order.orderFees.add(fee));
        }
        List<OrderDonation> orderDonations = new ArrayList<>();
        if (this.donations != null && this.donations.length > 0) {
            for (DonationData donation : this.donations) {
                // Each donation is reduced to just its name and amount.
                orderDonations.add(new OrderDonation(donation.name, donation.amount));
            }
        }
        order.donations = orderDonations;
        ArrayList<Discount> discounts = new ArrayList<>();
        if(this.discounts != null && this.discounts.length > 0) {
            for (DiscountData d : this.discounts) {
                // Only each discount's description and amount carry over. The single discount
                // total is copied separately below.
                discounts.add(new Discount(d.description, d.amount));
            }
        }
        order.orderDiscounts = discounts;
        order.subtotal = this.subtotal;
        order.taxes = this.salesTax;
        order.total = this.total;
        order.discount = this.discount;
        order.tip = this.tip;
        order.totalFees = this.totalFees;
        order.totalDonations = this.totalDonations;
        order.orderRef = this.orderRef;
        order.timePlaced = this.timePlaced;
        order.readyTime = this.readyTime;
        order.timeMode = this.timeMode;
        order.deliveryMode = this.deliveryMode;
        order.vendorId = this.vendorId;
        order.vendorName = this.vendorName;
        order.vendorReference = this.vendorReference;
        order.isEditable = this.editable;
        order.customFields = new ArrayList<>();
        if (this.customFields != null) {
            // subscribe also runs synchronously here, adding each converted field in array order.
            Observable.from(customFields).subscribe(new Action1<CustomFieldJson>() {
                @Override
                public void call(CustomFieldJson o) {
                    order.customFields.add(o.toBasketCustomField());
                }
            });
        }
        // Passed even when null, that is, when the reply had no delivery address.
        order.setDeliveryAddress(deliveryAddress);
        order.customerHandOffCharge = customerHandoffCharge;
        return order;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
