/*
 * Links a Stripe payment method id string to an Integer payment method id and a StripeCard
 * carrying brand and last four digits; getCard returns null until setCard runs.
 */
package com.evnelia.models.payment.stripe;

import java.io.Serializable;

public class StripePaymentMethod implements Serializable {
    private String id;
    private Integer paymentMethodID;
    private StripeCard card;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPaymentMethodID() {
        return paymentMethodID;
    }

    public void setPaymentMethodID(Integer paymentMethodID) {
        this.paymentMethodID = paymentMethodID;
    }

    public StripeCard getCard() {
        return card;
    }

    public void setCard(StripeCard card) {
        this.card = card;
    }
}
