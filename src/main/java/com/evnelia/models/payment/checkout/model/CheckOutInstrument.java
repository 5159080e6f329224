/*
 * Describes a stored card record: its own Integer id, the owning customer id, the instrument id as
 * a string, the card scheme and the last four digits, and implements Serializable.
 */
package com.evnelia.models.payment.checkout.model;

import java.io.Serializable;

public class CheckOutInstrument implements Serializable {
    private Integer id;
    private Integer customerId;
    private String checkoutInstrumentId;
    /**
     * Starts as an empty string rather than null, so getScheme returns a non-null value until a
     * setter stores null.
     */
    private String scheme = "";
    private String last4;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCheckoutInstrumentId() {
        return checkoutInstrumentId;
    }

    public void setCheckoutInstrumentId(String checkoutInstrumentId) {
        this.checkoutInstrumentId = checkoutInstrumentId;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }
}
