/*
 * Stores a delivery address as a Realm object that also implements the
 * app.location.DeliveryAddress interface, so a stored address can be passed wherever that
 * interface is expected. The copy constructor reads every interface getter and writes the matching
 * field through the setters. Each public getter reads back through the matching realmGet$ method,
 * which returns the field unchanged. Nothing is validated, so null and empty strings pass straight
 * through.
 */
package app.order.data;

import io.realm.RealmObject;

public class DeliveryAddress extends RealmObject implements app.location.DeliveryAddress {
    private String building;
    private String city;
    private long id;
    private String phoneNumber;
    private String specialInstructions;
    private String streetAddress;
    private String zipCode;

    /**
     * No-argument constructor, which Realm requires to create instances; every field starts at
     * null or 0.
     */
    public DeliveryAddress() {
    }

    /**
     * Copies all seven values from any implementation of the interface, including another instance
     * of this class; a null argument throws NullPointerException on the first getter call.
     */
    public DeliveryAddress(app.location.DeliveryAddress deliveryAddress) {
        setId(deliveryAddress.getId());
        setBuilding(deliveryAddress.getBuilding());
        setStreetAddress(deliveryAddress.getStreetAddress());
        setCity(deliveryAddress.getCity());
        setZipCode(deliveryAddress.getZipCode());
        setPhoneNumber(deliveryAddress.getPhoneNumber());
        setSpecialInstructions(deliveryAddress.getSpecialInstructions());
    }

    /**
     * Each interface getter delegates to its realmGet$ accessor rather than reading the field
     * itself.
     */
    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public String getBuilding() {
        return realmGet$building();
    }

    @Override
    public String getStreetAddress() {
        return realmGet$streetAddress();
    }

    @Override
    public String getCity() {
        return realmGet$city();
    }

    @Override
    public String getZipCode() {
        return realmGet$zipCode();
    }

    @Override
    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    @Override
    public String getSpecialInstructions() {
        return realmGet$specialInstructions();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public long realmGet$id() {
        return this.id;
    }

    public String realmGet$building() {
        return this.building;
    }

    public String realmGet$streetAddress() {
        return this.streetAddress;
    }

    public String realmGet$city() {
        return this.city;
    }

    public String realmGet$zipCode() {
        return this.zipCode;
    }

    public String realmGet$phoneNumber() {
        return this.phoneNumber;
    }

    public String realmGet$specialInstructions() {
        return this.specialInstructions;
    }
}
