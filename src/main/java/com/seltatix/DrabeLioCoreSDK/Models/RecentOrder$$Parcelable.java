/*
 * Flattens a RecentOrder into an Android Parcel and rebuilds it, field by field, in one fixed
 * sequence that write and read must both follow. Scalars and strings go straight into the parcel;
 * each list is written as a size followed by its elements, and nested models such as the delivery
 * address, store, products, discounts and fees are handed to their own wrappers' static write and
 * read. One SlotList is threaded through all of these calls, so an object reached twice within the
 * parcel, such as the same OrderProduct in two lists, is written once and read back as a single
 * shared instance.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

public class RecentOrder$$Parcelable
    implements Parcelable, ParcelHolder {

    private RecentOrder recentOrder;

    public RecentOrder$$Parcelable(RecentOrder order) {
        recentOrder = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(recentOrder, parcel, flags, new SlotList());
    }

    /**
     * Wrappers of enclosing models call this with their SlotList; writeToParcel starts a new one
     * for a top-level order.
     */
    public static void write(RecentOrder order, Parcel parcel, int flags, SlotList slotList) {
        int index = slotList.indexOf(order);
        // Already written earlier in this parcel, so only the index is needed for read to fetch
        // the existing instance.
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            // The slot index from append is the first int of every fully written order.
            parcel.writeInt(slotList.append(order));
            parcel.writeDouble(order.totalFees);
            // -1 stands for a null list so that read can tell null from empty: null writes -1 and
            // reads back as null, while an empty list writes 0 and reads back as an empty
            // ArrayList.
            if (order.donations == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(order.donations.size());
                // Each donation goes through its own wrapper with the shared SlotList, so
                // donations seen before are written as indices.
                for (OrderDonation donation : order.donations) {
                    OrderDonation$$Parcelable.write(donation, parcel, flags, slotList);
                }

            }
            parcel.writeString(order.orderId);
            if (order.customFields == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(order.customFields.size());
                for (BasketCustomField field : order.customFields) {
                    BasketCustomField$$Parcelable.write(field, parcel, flags, slotList);
                }

            }
            // Doubles, the long vendorId and the remaining strings follow in this order; moving
            // one line here without the matching line in read misaligns every value after it.
            parcel.writeDouble(order.taxes);
            parcel.writeDouble(order.discount);
            parcel.writeLong(order.vendorId);
            parcel.writeDouble(order.customerHandOffCharge);
            parcel.writeDouble(order.total);
            parcel.writeString(order.readyTime);
            // isEditable and isRewardsApplied are stored as 1 or 0.
            parcel.writeInt(order.isEditable ? 1 : 0);
            parcel.writeString(order.deliveryMode);
            // The delivery address is written inline at this point, with its own slot handling
            // done by its wrapper.
            ParcelDeliveryAddress$$Parcelable.write(order.deliveryAddress, parcel, flags, slotList);
            parcel.writeDouble(order.tip);
            parcel.writeString(order.timePlaced);
            parcel.writeString(order.arrivalStatus);
            parcel.writeString(order.oloId);
            parcel.writeString(order.vendorReference);
            parcel.writeInt(order.isRewardsApplied ? 1 : 0);
            if (order.orderProducts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(order.orderProducts.size());
                for (OrderProduct product : order.orderProducts) {
                    OrderProduct$$Parcelable.write(product, parcel, flags, slotList);
                }

            }
            if (order.orderDiscounts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(order.orderDiscounts.size());
                for (Discount discount : order.orderDiscounts) {
                    Discount$$Parcelable.write(discount, parcel, flags, slotList);
                }

            }
            // Store is nested the same way, between the discounts list and vendorName.
            Store$$Parcelable.write(order.store, parcel, flags, slotList);
            parcel.writeString(order.vendorName);
            if (order.unavailableProducts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(order.unavailableProducts.size());
                for (OrderProduct unavailableProduct : order.unavailableProducts) {
                    OrderProduct$$Parcelable.write(unavailableProduct, parcel, flags, slotList);
                }

            }
            parcel.writeDouble(order.totalDonations);
            parcel.writeString(order.orderRef);
            parcel.writeDouble(order.subtotal);
            if (order.orderFees == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(order.orderFees.size());
                for (OrderFee fee : order.orderFees) {
                    OrderFee$$Parcelable.write(fee, parcel, flags, slotList);
                }

            }
            parcel.writeString(order.timeMode);
            parcel.writeString(order.status);
        }
    }

    /**
     * Reads back exactly what write produced, starting from the slot index; an index already
     * present returns the stored instance instead of reading fields.
     */
    public static RecentOrder read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        if (slotList.hasIndex(index)) {
            // A placeholder here means the order at this index is still being filled in, so the
            // reference cannot be resolved.
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RecentOrder) slotList.get(index);
        }
        // The empty order takes its slot before any nested read, so nested objects that refer back
        // to this index find an entry.
        int placeholderIndex = slotList.appendPlaceholder();
        RecentOrder order = new RecentOrder();
        slotList.set(placeholderIndex, order);
        order.totalFees = parcel.readDouble();
        int donationCount = parcel.readInt();
        OrderDonation donation;
        List<OrderDonation> donations;
        // A negative size is the null marker written by write; any count of zero or more builds a
        // list presized to that count.
        if (donationCount < 0) {
            donations = null;
        } else {
            donations = new ArrayList<OrderDonation>(donationCount);
            // Each element read consumes what its wrapper's write emitted, so the loop leaves the
            // parcel positioned at orderId.
            for (int i = 0; i < donationCount; i++) {
                donation = OrderDonation$$Parcelable.read(parcel, slotList);
                donations.add(donation);
            }

        }
        order.donations = donations;
        order.orderId = parcel.readString();
        int customFieldCount = parcel.readInt();
        BasketCustomField customField;
        List<BasketCustomField> customFields;
        if (customFieldCount < 0) {
            customFields = null;
        } else {
            customFields = new ArrayList<BasketCustomField>(customFieldCount);
            for (int i = 0; i < customFieldCount; i++) {
                customField = BasketCustomField$$Parcelable.read(parcel, slotList);
                customFields.add(customField);
            }

        }
        order.customFields = customFields;
        order.taxes = parcel.readDouble();
        order.discount = parcel.readDouble();
        order.vendorId = parcel.readLong();
        order.customerHandOffCharge = parcel.readDouble();
        order.total = parcel.readDouble();
        order.readyTime = parcel.readString();
        // Only 1 reads as true.
        order.isEditable = parcel.readInt() == 1;
        order.deliveryMode = parcel.readString();
        // Nested reads receive the same SlotList, keeping one index space for the whole order.
        order.deliveryAddress = ParcelDeliveryAddress$$Parcelable.read(parcel, slotList);
        order.tip = parcel.readDouble();
        order.timePlaced = parcel.readString();
        order.arrivalStatus = parcel.readString();
        order.oloId = parcel.readString();
        order.vendorReference = parcel.readString();
        order.isRewardsApplied = parcel.readInt() == 1;
        int productCount = parcel.readInt();
        OrderProduct product;
        List<OrderProduct> products;
        if (productCount < 0) {
            products = null;
        } else {
            products = new ArrayList<OrderProduct>(productCount);
            for (int i = 0; i < productCount; i++) {
                product = OrderProduct$$Parcelable.read(parcel, slotList);
                products.add(product);
            }

        }
        order.orderProducts = products;
        int discountCount = parcel.readInt();
        Discount discount;
        List<Discount> discounts;
        if (discountCount < 0) {
            discounts = null;
        } else {
            discounts = new ArrayList<Discount>(discountCount);
            for (int i = 0; i < discountCount; i++) {
                discount = Discount$$Parcelable.read(parcel, slotList);
                discounts.add(discount);
            }

        }
        order.orderDiscounts = discounts;
        order.store = Store$$Parcelable.read(parcel, slotList);
        order.vendorName = parcel.readString();
        int unavailableCount = parcel.readInt();
        OrderProduct unavailableProduct;
        List<OrderProduct> unavailableProducts;
        if (unavailableCount < 0) {
            unavailableProducts = null;
        } else {
            unavailableProducts = new ArrayList<OrderProduct>(unavailableCount);
            for (int i = 0; i < unavailableCount; i++) {
                unavailableProduct = OrderProduct$$Parcelable.read(parcel, slotList);
                unavailableProducts.add(unavailableProduct);
            }

        }
        order.unavailableProducts = unavailableProducts;
        order.totalDonations = parcel.readDouble();
        order.orderRef = parcel.readString();
        order.subtotal = parcel.readDouble();
        int feeCount = parcel.readInt();
        OrderFee fee;
        List<OrderFee> fees;
        if (feeCount < 0) {
            fees = null;
        } else {
            fees = new ArrayList<OrderFee>(feeCount);
            for (int i = 0; i < feeCount; i++) {
                fee = OrderFee$$Parcelable.read(parcel, slotList);
                fees.add(fee);
            }

        }
        order.orderFees = fees;
        order.timeMode = parcel.readString();
        order.status = parcel.readString();
        slotList.set(index, order);
        return order;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<RecentOrder$$Parcelable> CREATOR = new Creator<RecentOrder$$Parcelable>() {
        public RecentOrder$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level parcel gets its own SlotList, so indices never carry over between
            // parcels.
            return new RecentOrder$$Parcelable(read(parcel, new SlotList()));
        }

        public RecentOrder$$Parcelable[] newArray(int size) {
            return new RecentOrder$$Parcelable[size];
        }
    };
    @Override
    public RecentOrder getParcel() {
        return recentOrder;
    }

}
