/*
 * Holds a card's brand and last four digits as strings and implements Serializable;
 * StripePaymentMethod reaches it through its card field.
 */
package com.evnelia.models.payment.stripe;

import java.io.Serializable;

public class StripeCard implements Serializable {
    private String brand;
    private String last4;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }
}
