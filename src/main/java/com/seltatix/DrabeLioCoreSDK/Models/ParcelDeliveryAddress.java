/*
 * Holds a delivery address, implements DeliveryAddress and is marked @Parcel so
 * ParcelDeliveryAddress$$Parcelable can carry it through Android parcels. It can be built from any
 * other DeliveryAddress, giving a parcelable snapshot of that address.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.location.DeliveryAddress;

import org.parceler.Parcel;

@Parcel
public class ParcelDeliveryAddress implements DeliveryAddress {
    public long id;
    public String building;
    public String streetAddress;
    public String city;
    public String zipCode;
    public String phoneNumber;
    public String specialInstructions;

    /**
     * ParcelDeliveryAddress$$Parcelable.read uses this constructor and fills the public fields
     * after construction.
     */
    public ParcelDeliveryAddress() {
    }

    /**
     * Copies all seven values once through the interface getters, so later changes to the source
     * object do not show up here.
     */
    public ParcelDeliveryAddress(DeliveryAddress address) {
        id = address.getId();
        building = address.getBuilding();
        streetAddress = address.getStreetAddress();
        city = address.getCity();
        zipCode = address.getZipCode();
        phoneNumber = address.getPhoneNumber();
        specialInstructions = address.getSpecialInstructions();
    }

    public ParcelDeliveryAddress(long id, String building, String streetAddress, String city, String zipCode, String phoneNumber, String specialInstructions) {
        this.id = id;
        this.building = building;
        this.streetAddress = streetAddress;
        this.city = city;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
        this.specialInstructions = specialInstructions;
    }

    /**
     * The getters return the fields exactly as stored, with no formatting applied, unlike
     * OrderProduct.getName.
     */
    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getBuilding() {
        return building;
    }

    @Override
    public String getStreetAddress() {
        return streetAddress;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getZipCode() {
        return zipCode;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getSpecialInstructions() {
        return specialInstructions;
    }
}
