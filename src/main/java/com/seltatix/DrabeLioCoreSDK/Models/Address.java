/*
 * Holds a store's address in public fields and exposes them through the Address2 getters.
 * getZipCode and getZip both return zip.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.location.Address2;

import org.parceler.Parcel;

/**
 * A store's street address.
 */
@Parcel
public class Address implements Address2 {
    public String street;
    public String street2;
    public String city;
    public String state;
    public String zip;
    public String country;

    public Address() {
    }

    /**
     * Arguments are stored as given. No field is checked, so any of them may be null.
     */
    public Address(String street, String street2, String city, String state, String zip, String country) {
        this.street = street;
        this.street2 = street2;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
    }

    @Override
    public String getStreet() { return street; }
    @Override
    public String getCity() { return city; }
    @Override
    public String getState() { return state; }
    @Override
    public String getZipCode() { return zip; }
    public String getZip() { return zip; }
    public String getStreet2() { return street2; }
    public String getCountry() { return country; }
}
