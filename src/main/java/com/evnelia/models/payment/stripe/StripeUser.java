/*
 * Pairs a customer's Integer id with a Stripe customer id string, filled either by the
 * two-argument constructor or by the empty one plus setters.
 */
package com.evnelia.models.payment.stripe;

import java.io.Serializable;

public class StripeUser implements Serializable {
    private Integer customerId;
    private String stripeCustomerId;

    /**
     * Leaves both fields null until the setters run.
     */
    public StripeUser() {
    }

    public StripeUser(Integer customerId, String stripeCustomerId) {
        this.customerId = customerId;
        this.stripeCustomerId = stripeCustomerId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getStripeCustomerId() {
        return stripeCustomerId;
    }

    public void setStripeCustomerId(String stripeCustomerId) {
        this.stripeCustomerId = stripeCustomerId;
    }
}
