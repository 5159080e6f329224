/*
 * Pairs a Stripe customer id string and email with an Integer payment method id; each field stays
 * null until its setter runs, and the class implements Serializable.
 */
package com.evnelia.models.payment.stripe;

import java.io.Serializable;

public class StripeCustomer implements Serializable {
    private String id;
    private String email;
    private Integer paymentMethodID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getPaymentMethodID() {
        return paymentMethodID;
    }

    public void setPaymentMethodID(Integer paymentMethodID) {
        this.paymentMethodID = paymentMethodID;
    }
}
