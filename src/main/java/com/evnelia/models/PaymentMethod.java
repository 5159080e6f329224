/*
 * Describes one payment method for an order type, with a status, a channel, a minimum amount and
 * an optional integration that holds processor settings.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentMethod implements Serializable {
    /**
     * Primitive, so an unset id reads 0 instead of null.
     */
    private int id;
    private String orderType;
    private String paymentType;
    private String status;
    /**
     * A nullable Integer here, whereas WorkFlowSetting keeps its channel as a String.
     */
    private Integer channel;
    /**
     * Starts at zero, so getMinimumAmount returns null only after a null is explicitly set.
     */
    private BigDecimal minimumAmount = BigDecimal.ZERO;
    /**
     * Stays null when no integration is set, so callers must check it before reading processor
     * params.
     */
    private PaymentMethodIntegration paymentMethodIntegration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public BigDecimal getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(BigDecimal minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public PaymentMethodIntegration getPaymentMethodIntegration() {
        return paymentMethodIntegration;
    }

    public void setPaymentMethodIntegration(PaymentMethodIntegration paymentMethodIntegration) {
        this.paymentMethodIntegration = paymentMethodIntegration;
    }
}
