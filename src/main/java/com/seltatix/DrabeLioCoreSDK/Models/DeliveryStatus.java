/*
 * Holds the delivery details of one order as five private fields with plain getters and setters
 * and no validation.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * The delivery of an order: the service, its driver and the status it reports.
 */
@Parcel
public class DeliveryStatus {
    private String deliveryService;
    private String driverName;
    /**
     * A long that stays 0 until setId is called.
     */
    private long id;
    private String driverPhoneNumber;
    /**
     * A plain string rather than an enum, so no status value is rejected or normalised.
     */
    private String status;

    public String getDeliveryService() { return deliveryService; }
    public void setDeliveryService(String deliveryService) { this.deliveryService = deliveryService; }
    public String getDriverName() { return driverName; }
    public void setDriverName(String driverName) { this.driverName = driverName; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getDriverPhoneNumber() { return driverPhoneNumber; }
    public void setDriverPhoneNumber(String driverPhoneNumber) { this.driverPhoneNumber = driverPhoneNumber; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
