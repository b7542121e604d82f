/*
 * Holds the details of one placed order, from money totals and timing strings to its products,
 * discounts, fees, donations, custom fields, store and delivery address, and is marked for
 * Parceler so RecentOrder$$Parcelable can send it through an Android Parcel. Beyond plain getters
 * it answers two custom-field questions for a given scope, builds a short product summary for
 * display, and keys equality and hashing on orderId alone.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import app.location.DeliveryAddress;
import rx.Observable;

@Parcel
public class RecentOrder {

  /**
   * Kept as ParcelDeliveryAddress so the parcel wrapper can write it; setDeliveryAddress wraps any
   * DeliveryAddress it is given.
   */
  public ParcelDeliveryAddress deliveryAddress;
  public List<BasketCustomField> customFields;
  public List<OrderProduct> orderProducts;
  public String orderId;
  public String vendorReference;
  public String timePlaced;
  public String oloId;
  public String orderRef;
  public String deliveryMode;
  public double customerHandOffCharge;
  public boolean isRewardsApplied;
  public String timeMode;
  public boolean isEditable;
  public double totalFees;
  public String arrivalStatus;
  public Store store;
  public long vendorId;
  public String vendorName;
  public List<OrderProduct> unavailableProducts;

  public String readyTime;
  public double subtotal;
  public double taxes;
  public double tip;
  public double discount;
  public double total;
  public String status;
  public double totalDonations;
  public List<OrderDonation> donations;

  public List<OrderFee> orderFees;
  public List<Discount> orderDiscounts;


  /**
   * True when any required field in the given scope has an empty or null value; customFields must
   * be non-null because the loop walks it directly, and each field's getScope must be non-null
   * since equals is called on it.
   */
  public boolean isRequiredCustomFieldEmpty(String scope) {
    for (BasketCustomField field : customFields) {
      if (field.isRequired() && field.getScope().equals(scope) && TextUtils.isEmpty(field.getValue())) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when the given scope has at least one required field, whether filled or not; an empty
   * list gives false.
   */
  public boolean needCustomFields(String scope) {
    for (BasketCustomField field : customFields) {
      if (field.isRequired() && field.getScope().equals(scope)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof RecentOrder) {
      // Two orders are equal when their orderIds are equal, which matches hashCode below.
      return orderId.equals(((RecentOrder) obj).orderId);
    }
    return false;
  }



  @Override
  public int hashCode() {
    // A null orderId hashes to 0.
    return orderId == null ? 0 : orderId.hashCode();
  }

  public String getArriveStatus() {
    return arrivalStatus;
  }

  public List<BasketCustomField> getCustomFields() {
    return customFields;
  }

  public double getCustomerHandOffCharge() {
    return customerHandOffCharge;
  }

  public DeliveryAddress getDeliveryAddress() {
    return deliveryAddress;
  }

  public String getDeliveryMode() {
    return deliveryMode;
  }

  public double getDiscount() {
    return discount;
  }

  public List<Discount> getDiscounts() {
    return orderDiscounts;
  }

  /**
   * The primitive field is boxed on return.
   */
  public Boolean getIsRewardsApplied() {
    return isRewardsApplied;
  }

  public String getOloId() {
    return oloId;
  }

  public List<OrderFee> getOrderFees() {
    return orderFees;
  }

  public String getOrderId() {
    return orderId;
  }

  public List<OrderProduct> getOrderProducts() {
    return orderProducts;
  }

  public String getOrderRef() {
    return orderRef;
  }

  /**
   * Example: five products give the first two names and then "3 more items...", three lines in
   * all; three or fewer products list every name; an empty list gives "".
   */
  public String getProductsDescription() {
    // at most the first three products are listed
    int count = Observable.from(orderProducts).limit(3)
        .toList()
        .toBlocking()
        .firstOrDefault(new ArrayList<OrderProduct>())
        .size();

    String[] productNames = new String[count];
    for (int i = 0; i < count; i++) {
      productNames[i] = orderProducts.get(i).getName();
    }

    if(orderProducts.size()>3) {
      // the last line sums up the products that are not listed
      count--;
      productNames[count] = (orderProducts.size()-2) + " more items...";
    }

    return TextUtils.join("\n", productNames);
  }

  public String getReadyTime() {
    return readyTime;
  }

  public String getStatus() {
    return status;
  }

  public Store getStore() {
    return store;
  }

  public double getSubtotal() {
    return subtotal;
  }

  public double getTaxes() {
    return taxes;
  }

  public String getTimeMode() {
    return timeMode;
  }

  public String getTimePlaced() {
    return timePlaced;
  }

  public double getTip() {
    return tip;
  }

  public double getTotal() {
    return total;
  }

  public List<OrderProduct> getUnavailableProducts() {
    return unavailableProducts;
  }

  public long getVendorId() {
    return vendorId;
  }

  public String getVendorName() {
    return vendorName;
  }

  public String getVendorReference() {
    return vendorReference;
  }

  // Setters

  public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
    if (deliveryAddress == null) {
      this.deliveryAddress = null;
    } else {
      // Any non-null address is wrapped in a new ParcelDeliveryAddress, so the stored object is
      // not the one passed in.
      this.deliveryAddress = new ParcelDeliveryAddress(deliveryAddress);
    }
  }
}
