/*
 * Holds the values of a Stripe payment setup: amount and date as strings, payment method and
 * customer ids as Integer, an order id, the Stripe customer and payment method ids, and a client
 * secret, all null until set.
 */
package com.evnelia.models.payment.stripe;

import java.io.Serializable;

public class PaymentIntent implements Serializable {
    private String amount;
    private String date;
    private Integer paymentMethodID;
    private Integer customerID;
    /**
     * The order id is a String here, while Payment holds its customer order id as an Integer, so
     * values moving between them need converting.
     */
    private String customerOrderID;
    private String stripeCustomerID;
    private String stripePaymentMethod;
    /**
     * Not marked transient, so it is written out with the rest of the object under Java
     * serialization.
     */
    private String clientSecret;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getPaymentMethodID() {
        return paymentMethodID;
    }

    public void setPaymentMethodID(Integer paymentMethodID) {
        this.paymentMethodID = paymentMethodID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public String getCustomerOrderID() {
        return customerOrderID;
    }

    public void setCustomerOrderID(String customerOrderID) {
        this.customerOrderID = customerOrderID;
    }

    public String getStripeCustomerID() {
        return stripeCustomerID;
    }

    public void setStripeCustomerID(String stripeCustomerID) {
        this.stripeCustomerID = stripeCustomerID;
    }

    public String getStripePaymentMethod() {
        return stripePaymentMethod;
    }

    public void setStripePaymentMethod(String stripePaymentMethod) {
        this.stripePaymentMethod = stripePaymentMethod;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
